package com.galvetia.bizmob.adapter;

import com.galvetia.bizmob.adapter.exception.AdapterException;
import com.galvetia.bizmob.adapter.http.IHttpMapper;

import java.net.URI;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;

/**
 * HTTPAdapter 인터페이스
 */
public interface HTTPAdapter {
	/**
	 * HttpClient 를 반환한다.
	 * 
	 * @return HttpClient 객체
	 */
	HttpClient getHttpClient();

	/**
	 * HTTP 도메인 문자열을 반환한다.
	 */
	String getDomain();
	
	/**
	 * 특정 서버에 GET 요청을 보낸다.
	 * 
	 * @param url URL 문자열
	 * @throws AdapterException 
	 */
	HttpResponse doGet(String url) throws AdapterException;

	/**
	 * 특정 서버에 GET 요청을 보낸다.
	 * 
	 * @param uri URI 객체
	 * @throws AdapterException 
	 */
	HttpResponse doGet(URI uri) throws AdapterException;

	/**
	 * 특정 서버에 GET 요청을 보낸다.
	 * @param url URL 문자열
	 * @param param 요청 데이타
	 * @param mapper HttpMapper 사용자 정의 mapper
	 * @return
	 * @throws AdapterException 
	 */
	<T> T doGet(String url, Object param, IHttpMapper<T> mapper) throws AdapterException;

	/**
	 * 특정 서버에 GET 요청을 보낸다.
	 * @param uri URI 객체
	 * @param param 요청 데이타
	 * @param mapper HttpMapper 사용자 정의 mapper
	 * @return
	 * @throws AdapterException 
	 */
	<T> T doGet(URI uri, Object param, IHttpMapper<T> mapper) throws AdapterException;
	
	/**
	 * 특정 서버에 POST 요청을 보낸다.
	 * @param url URL 문자열
	 * @param param 요청 데이타
	 * @param mapper Response 데이타 처리를 위한 Mapper
	 * @return
	 * @throws AdapterException 
	 */
	<T> T doPost(String url, Object param, IHttpMapper<T> mapper) throws AdapterException;

	/**
	 * Map 객체를 URL Query String 으로 변환하여 URI 객체를 반환한다.
	 * @param path URL 문자열
	 * @param params 변환할 Map 객체
	 * @return 변환된 URI 객체
	 * @throws AdapterException 
	 */
	URI buildURI(String path, Map<String, String> params) throws AdapterException;
	
	/**
	 * Property Bean 객체를 URL Query String 으로 변환하여 URI 객체를 반환한다.
	 * @param path URL 문자열
	 * @param param 변환할 Bean 객체
	 * @return 변환된 URI 객체
	 * @throws AdapterException 
	 */
	<T> URI buildURI(String path, T param) throws AdapterException;
	
}

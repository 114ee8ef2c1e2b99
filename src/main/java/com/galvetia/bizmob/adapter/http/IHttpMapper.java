/*
 * Lets a caller define both how request data is placed on an HTTP request and how the HTTP
 * response becomes a result of type T.
 */
package com.galvetia.bizmob.adapter.http;

import com.galvetia.bizmob.adapter.exception.AdapterException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpRequestBase;

/**
 * HttpAdapter Request/Response 를 기술하기 위한 Interface
 */
public interface IHttpMapper<T> {

	public HttpRequestBase setRequestParam(HttpRequestBase base, Object param)
			throws AdapterException;

	public T handleResponse(HttpResponse response) throws AdapterException;

}

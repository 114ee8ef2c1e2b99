/*
 * Carries one outbound call for the connector: the target URL, either a ready HttpUriRequest or a
 * request object turned into a map, and an optional cookie store. The connector reads the URL's
 * scheme to choose a plain or HTTPS client and executes the request base. When the cookie flag is
 * set, it runs the request in a context holding this store, so the cookies it receives land there.
 */
package com.galvetia.bizmob.connector.model;

import com.galvetia.bizmob.adapter.exception.AdapterException;
import com.galvetia.bizmob.adapter.util.AdapterUtil;

import java.util.Map;

import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * @File : DefaultHttpRequest.java
 * @Title : HTTP REQUEST
 */
public class DefaultHttpRequest {

	private String url;
	private HttpUriRequest requestBase;
	/**
	 * Wrapper that getCookieStore and setCookieStore delegate to; the connector reads it only when
	 * isUsedCookie is true.
	 */
	private DefaultCookieStore defaultCookieStore; // 쿠키 적용
	private Map<String, Object> requestMap;
	/**
	 * The first constructor leaves this false through the field default; the others set it
	 * explicitly.
	 */
	private boolean isUsedCookie;
	private boolean isReqMapType;

	public DefaultHttpRequest(String url, HttpUriRequest requestBase) {
		this.setUrl(url);
		this.setRequestBase(requestBase);
		this.setReqMapType(false);
	}

	/**
	 * Map-type request with cookies off, so the connector runs with the client's own store and
	 * returns that store in the response.
	 */
	public DefaultHttpRequest(String url, Object reqObj) throws AdapterException {
		this.setUrl(url);
		this.setUsedCookie(false);
		this.setReqMapType(true);

		defaultCookieStore = new DefaultCookieStore();
		requestMap = AdapterUtil.ConvertMap(reqObj);
	}

	public DefaultHttpRequest(String url, Object reqObj, CookieStore cookieStore) throws AdapterException {
		this.setUrl(url);
		this.setReqMapType(true);

		defaultCookieStore = new DefaultCookieStore();
		requestMap = AdapterUtil.ConvertMap(reqObj);

		// A null store turns cookies off instead of failing, so a caller with no earlier session
		// can pass null here.
		if (cookieStore == null) {
			this.setUsedCookie(false);
		} else {
			this.setUsedCookie(true);
			this.setCookieStore(cookieStore);
		}
	}

	public DefaultHttpRequest(String url, HttpUriRequest requestBase, CookieStore cookieStore) {
		this.setUrl(url);
		this.setRequestBase(requestBase);
		this.setReqMapType(false);

		defaultCookieStore = new DefaultCookieStore();
		if (cookieStore == null) {
			this.setUsedCookie(false);
		} else {
			this.setUsedCookie(true);
			this.setCookieStore(cookieStore);
		}
	}

	public HttpUriRequest getRequestBase() {
		return requestBase;
	}

	public void setRequestBase(HttpUriRequest requestBase) {
		this.requestBase = requestBase;
	}

	public CookieStore getCookieStore() {
		return defaultCookieStore.getCookieStore();
	}

	public void setCookieStore(CookieStore cookieStore) {
		defaultCookieStore.setCookieStore(cookieStore);
	}

	public boolean isUsedCookie() {
		return isUsedCookie;
	}

	public void setUsedCookie(boolean isUsedCookie) {
		this.isUsedCookie = isUsedCookie;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Map<String, Object> getRequestMap() {
		return requestMap;
	}

	public void setRequestMap(Map<String, Object> requestMap) {
		this.requestMap = requestMap;
	}

	public boolean isReqMapType() {
		return isReqMapType;
	}

	public void setReqMapType(boolean isReqMapType) {
		this.isReqMapType = isReqMapType;
	}
}

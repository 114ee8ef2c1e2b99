/*
 * Holds the outcome of one connector call: the body as a stream, a string and a byte array, which
 * the connector fills from one and the same byte array, plus the cookie store to reuse in a later
 * request.
 */
package com.galvetia.bizmob.connector.model;

import java.io.InputStream;

import org.apache.http.client.CookieStore;

public class DefaultHttpResponse {

	private DefaultCookieStore defaultCookieStore;
	private InputStream resInputStream;
	private String resStringData;
	private byte[] resByteData;

	/**
	 * The wrapper is created here so that setCookieStore can be called right after construction.
	 */
	public DefaultHttpResponse() {
		defaultCookieStore = new DefaultCookieStore();
	}

	public InputStream getResInputStream() {
		return resInputStream;
	}

	public void setResInputStream(InputStream resInputStream) {
		this.resInputStream = resInputStream;
	}

	public DefaultCookieStore getDefaultCookieStore() {
		return defaultCookieStore;
	}

	public void setDefaultCookieStore(DefaultCookieStore defaultCookieStore) {
		this.defaultCookieStore = defaultCookieStore;
	}

	public void setCookieStore(CookieStore cookieStore) {
		defaultCookieStore.setCookieStore(cookieStore);
	}

	public String getResStringData() {
		return resStringData;
	}

	public void setResStringData(String resStringData) {
		this.resStringData = resStringData;
	}

	public byte[] getResByteData() {
		return resByteData;
	}

	public void setResByteData(byte[] resByteData) {
		this.resByteData = resByteData;
	}
}

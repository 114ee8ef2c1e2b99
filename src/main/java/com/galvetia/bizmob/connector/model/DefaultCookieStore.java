package com.galvetia.bizmob.connector.model;

import org.apache.http.client.CookieStore;
import org.apache.http.impl.client.BasicCookieStore;

/**
 * Holds the cookie store of a request or response; it starts with an empty store.
 */
public class DefaultCookieStore {

	private CookieStore cookieStore = new BasicCookieStore();

	public CookieStore getCookieStore() {
		return cookieStore;
	}

	/**
	 * Null is stored as given, and getCookieStore then returns null.
	 */
	public void setCookieStore(CookieStore cookieStore) {
		this.cookieStore = cookieStore;
	}
}

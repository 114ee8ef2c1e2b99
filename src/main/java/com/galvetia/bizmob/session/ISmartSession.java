/*
 * Session contract used by the controller and the callbacks; HttpSmartSession implements it over
 * an HttpSession.
 */
package com.galvetia.bizmob.session;

import java.util.Enumeration;

/**
 * 사용자 세션.
 */
public interface ISmartSession {

	public String getId();

	public long getLastAccessedTime();

	public Enumeration<String> getAttributeNames();

	public Object getAttribute(String name);

	public void setAttribute(String name, Object value);

	public void invalidate();
}

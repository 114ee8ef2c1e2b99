/*
 * Delegates every ISmartSession call to the wrapped HttpSession and keeps no state of its own, so
 * attributes and invalidation act on the container session. After invalidate, the servlet API
 * makes attribute calls on that session throw IllegalStateException.
 */
package com.galvetia.bizmob.session;

import java.util.Enumeration;

import javax.servlet.http.HttpSession;

/**
 * HttpSession에 위임하는 세션. 감싼 세션이 null이면 각 호출이 NullPointerException을 던진다.
 */
public class HttpSmartSession implements ISmartSession {

	private HttpSession session;

	public HttpSmartSession(HttpSession session) {
		this.session = session;
	}

	@Override
	public String getId() {
		return session.getId();
	}

	@Override
	public long getLastAccessedTime() {
		return session.getLastAccessedTime();
	}

	@Override
	public Enumeration<String> getAttributeNames() {
		return session.getAttributeNames();
	}

	@Override
	public Object getAttribute(String name) {
		return session.getAttribute(name);
	}

	@Override
	public void setAttribute(String name, Object value) {
		session.setAttribute(name, value);
	}

	@Override
	public void invalidate() {
		session.invalidate();
	}
}

/*
 * Callbacks for session renewal. The controller calls them in the order beforeCreation,
 * beforeClear, afterClear, afterCreation; the clear pair runs only when an old session exists.
 */
package com.galvetia.bizmob.hybrid.server.web.api;

import com.galvetia.bizmob.session.ISmartSession;

/**
 * 세션을 새로 만들거나 지울 때 불린다.
 */
public interface SessionAware {

	public void beforeCreation(long transactionId, String userId, String deviceId, ISmartSession session,
			String serverIp, String clientIp);

	public void afterCreation(long transactionId, String userId, String deviceId, ISmartSession session,
			String serverIp, String clientIp);

	public void beforeClear(long transactionId, String userId, String deviceId, ISmartSession session,
			String serverIp, String clientIp);

	/**
	 * Receives only the old session id, because the session has already been invalidated by then.
	 */
	public void afterClear(long transactionId, String userId, String deviceId, String sessionId, String serverIp,
			String clientIp);
}

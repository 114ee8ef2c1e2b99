/*
 * Implements the SessionAware callbacks by logging only: beforeCreation traces its arguments,
 * afterCreation and afterClear log the session ID at debug level, and beforeClear does nothing, so
 * no session is changed here.
 */
package com.galvetia.bizmob.hybrid.server.web.service;

import com.galvetia.bizmob.hybrid.server.web.api.SessionAware;
import com.galvetia.bizmob.session.ISmartSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Default implementation of SessionAware that only logs session events.
 * 
 */
public class SessionAwareService implements SessionAware {

	private static Logger logger = LoggerFactory.getLogger(SessionAwareService.class);

	@Override
	public void beforeCreation(long transactionId, String userId, String deviceId, ISmartSession session,
			String serverIp, String clientIp) {

		// Each message puts transactionId first, so lines from one request can be matched; SLF4J
		// placeholders skip the formatting while trace is off.
		logger.trace("{} > Start::beforeCreation()", transactionId);
		logger.trace("{} > transactionId : {}", transactionId, transactionId);
		logger.trace("{}  > userId : {}", transactionId, userId);
		logger.trace("{}  > deviceId : {}", transactionId, deviceId);
		logger.trace("{}  > serverIp : {}", transactionId, serverIp);
		logger.trace("{}  > clientIp : {}", transactionId, clientIp);
		// If session.getId throws, for example on a null session, the warning below is logged
		// instead and the callback returns normally.
		try {
			logger.trace("{}  > session ID : {}", transactionId, session.getId());

			logger.trace("{} Will clear the session.", transactionId);

		} catch (Exception e) {
			logger.warn("{}  > session ID : Unknown", transactionId);
		}
	}

	@Override
	public void afterCreation(long transactionId, String userId, String deviceId, ISmartSession session,
			String serverIp, String clientIp) {
		// Unlike beforeCreation, getId is not guarded here, so any exception from it reaches the
		// caller.
		logger.debug("{} Created new session : {}", transactionId, session.getId());
	}

	@Override
	public void beforeClear(long transactionId, String userId, String deviceId, ISmartSession session,
			String serverIp, String clientIp) {
		// do nothing
	}

	@Override
	public void afterClear(long transactionId, String userId, String deviceId, String sessionId, String serverIp,
			String clientIp) {
		// Only the ID string is passed in, so no session object is touched.
		logger.debug("{} Success to invalidate the session : {}", transactionId, sessionId);
	}

}

/*
 * Checks SessionInfoDao against mock requests. Attributes put under a trcode can be read back and
 * appear with the session id in the session JSON. clearSession invalidates the session. With no
 * session, the DAO creates none and does not fail for an ordinary trcode. A trcode registered
 * through needsSession makes getHttpSession and putSessionInfo throw SessionTimeoutException.
 */
package com.galvetia.bizmob.web;

import static com.galvetia.bizmob.web.WebTestContext.context;
import static com.galvetia.bizmob.web.WebTestContext.needsSession;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.galvetia.bizmob.hybrid.common.server.MessageObject;
import com.galvetia.bizmob.hybrid.server.web.dao.SessionInfoDao;
import com.galvetia.bizmob.hybrid.server.web.exception.SessionTimeoutException;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

class SessionInfoDaoTest {

	@Test
	void sessionInfoIsPutReadAndCleared() throws Exception {
		SessionInfoDao dao = context().getBean(SessionInfoDao.class);
		MockHttpSession session = new MockHttpSession();
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setSession(session);

		dao.putSessionInfo(request, "T1", "user_id", "kim");
		// Reading back needs only the key; the trcode is given only when putting.
		assertEquals("kim", dao.getSessionInfo(request, "user_id"));
		assertTrue(dao.available(request));
		JsonNode json = (JsonNode) dao.getSessionInfoByJson(request, "T1").get(MessageObject.MESSAGE_TYPE.JSON);
		assertEquals(session.getId(), json.get("id").textValue());
		assertEquals("kim", json.get("user_id").textValue());

		dao.clearSession(request);
		assertTrue(session.isInvalid());
	}

	@Test
	void withoutASessionTheJsonIsUnknownAndNothingIsKept() throws Exception {
		SessionInfoDao dao = context().getBean(SessionInfoDao.class);
		MockHttpServletRequest request = new MockHttpServletRequest();

		// With no session, the JSON has id "Unknown" and a numeric lastAccessedTime.
		JsonNode json = (JsonNode) dao.getSessionInfoByJson("ignored", request, "T1").get(MessageObject.MESSAGE_TYPE.JSON);
		assertEquals("Unknown", json.get("id").textValue());
		assertTrue(json.get("lastAccessedTime").isNumber());
		// Putting without a session stores nothing and does not start a session.
		dao.putSessionInfo(request, "T1", "user_id", "kim");
		assertFalse(dao.available(request));
		assertNull(request.getSession(false));
		// Clearing with no session returns without throwing.
		dao.clearSession(request);
	}

	@Test
	void aTrThatNeedsASessionTimesOutWithoutOne() throws Exception {
		needsSession("SINFO1");
		SessionInfoDao dao = context().getBean(SessionInfoDao.class);

		// Each call gets a new request with no session.
		assertThrows(SessionTimeoutException.class, () -> dao.getHttpSession(new MockHttpServletRequest(), "SINFO1"));
		assertThrows(SessionTimeoutException.class, () -> dao.putSessionInfo(new MockHttpServletRequest(), "SINFO1", "k", "v"));
	}
}

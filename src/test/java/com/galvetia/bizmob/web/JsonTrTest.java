/*
 * Posts JSON transactions through WebTestContext's MockMvc and checks the reply header and body.
 * Business logic is registered per trcode. echo returns the request header, and puts the request
 * body and the session JSON under body, so tests can see what the server passed in. The tests
 * cover success, the SVLT error codes for missing logic or bad messages, the session requirement,
 * a session replaced by business logic, and the journal rows.
 */
package com.galvetia.bizmob.web;

import static com.galvetia.bizmob.web.WebTestContext.context;
import static com.galvetia.bizmob.web.WebTestContext.mockMvc;
import static com.galvetia.bizmob.web.WebTestContext.needsSession;
import static com.galvetia.bizmob.web.WebTestContext.register;
import static com.galvetia.bizmob.web.WebTestContext.reply;
import static com.galvetia.bizmob.web.WebTestContext.tr;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.galvetia.bizmob.common.util.JsonUtil;
import com.galvetia.bizmob.hybrid.common.server.MessageObject;
import com.galvetia.bizmob.hybrid.common.server.MessageObject.MESSAGE_TYPE;
import com.galvetia.bizmob.journal.IQueuedJournalService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;

class JsonTrTest {

	/** A business logic that answers its request header and the request body under "echo". */
	static MessageObject echo(String trcode, MessageObject session, MessageObject request) {
		JsonNode message = (JsonNode) request.get(MESSAGE_TYPE.JSON);
		ObjectNode reply = JsonUtil.objectNode();
		// The header is copied as is, and the reply then reads back the same trcode, with result
		// set by the server.
		reply.set("header", message.get("header"));
		ObjectNode body = reply.putObject("body");
		body.set("echo", message.get("body"));
		// As the session test below shows, this JSON holds the session id and its attributes.
		body.set("session", (JsonNode) session.get(MESSAGE_TYPE.JSON));
		return new MessageObject(MESSAGE_TYPE.JSON, reply);
	}

	@Test
	void aTrRunsItsBusinessLogic() throws Exception {
		register("ECHO01", JsonTrTest::echo);

		JsonNode reply = reply(tr("ECHO01", "{\"header\":{\"trcode\":\"ECHO01\"},\"body\":{\"a\":1}}"));

		assertTrue(reply.at("/header/result").booleanValue());
		assertEquals("ECHO01", reply.at("/header/trcode").textValue());
		assertEquals(1, reply.at("/body/echo/a").intValue());
	}

	@Test
	void aTrWithoutBusinessLogicOrWithABadMessageFails() throws Exception {
		// An error code is the trcode the request was sent under plus an SVLT suffix. 0020 means
		// no business logic is registered. 0011 means a missing header or text that is not JSON.
		// 0012 means a missing body. 0021 means the header trcode differs from the trcode the
		// request was sent under.
		assertError("T00001SVLT0020", "{\"header\":{\"trcode\":\"T00001\"},\"body\":{}}");
		assertError("T00001SVLT0011", "{\"body\":{\"a\":1}}");
		assertError("T00001SVLT0011", "not json");
		assertError("T00001SVLT0012", "{\"header\":{\"trcode\":\"T00001\"}}");
		assertError("T00001SVLT0021", "{\"header\":{\"trcode\":\"OTHER\"},\"body\":{}}");
	}

	private static void assertError(String errorCode, String message) throws Exception {
		JsonNode header = reply(tr("T00001", message)).get("header");
		// The message is passed as the failure text, so a failing case shows which input broke.
		assertFalse(header.get("result").booleanValue(), message);
		assertEquals(errorCode, header.get("error_code").textValue(), message);
		assertFalse(header.get("error_text").textValue().isEmpty(), message);
	}

	@Test
	void aTrThatNeedsASessionFailsWithoutOne() throws Exception {
		// The trcode is marked as needing a session, and the request carries none.
		needsSession("SESS01");

		JsonNode header = reply(tr("SESS01", "{\"header\":{\"trcode\":\"SESS01\"},\"body\":{}}")).get("header");

		assertFalse(header.get("result").booleanValue());
		assertEquals("ERR000", header.get("error_code").textValue());
		assertEquals("세션이 종료되었습니다. 다시 로그인 해주세요.", header.get("error_text").textValue());
	}

	@Test
	void aSessionFromTheBusinessLogicReplacesTheOldOneAndTheNextTrSeesIt() throws Exception {
		register("LOGN01", (trcode, session, request) -> {
			Map<String, Object> attributes = new HashMap<String, Object>();
			attributes.put("user_id", "kim");
			// A reply with a SESSION part next to its JSON makes the server start a new session
			// holding these attributes.
			MessageObject reply = new MessageObject(MESSAGE_TYPE.SESSION, attributes);
			reply.put(MESSAGE_TYPE.JSON, request.get(MESSAGE_TYPE.JSON));
			return reply;
		});
		register("SESS02", JsonTrTest::echo);
		needsSession("SESS02");
		MockHttpSession oldSession = new MockHttpSession();

		MockHttpSession session = (MockHttpSession) mockMvc().perform(tr("LOGN01", "{\"header\":{\"trcode\":\"LOGN01\"},\"body\":{}}")
				.session(oldSession)).andReturn().getRequest().getSession(false);
		assertTrue(oldSession.isInvalid());
		assertNotSame(oldSession, session);
		assertEquals("kim", session.getAttribute("user_id"));

		JsonNode reply = reply(tr("SESS02", "{\"header\":{\"trcode\":\"SESS02\"},\"body\":{}}").session(session));
		assertTrue(reply.at("/header/result").booleanValue());
		assertEquals("kim", reply.at("/body/session/user_id").textValue());
		// The session JSON's id is the new HTTP session's id.
		assertEquals(session.getId(), reply.at("/body/session/id").textValue());
	}

	@Test
	void theRecordsOfATrReachTheJournalTable() throws Exception {
		register("JRNL01", JsonTrTest::echo);
		JdbcTemplate db = WebTestContext.db();

		reply(tr("JRNL01", "{\"header\":{\"trcode\":\"JRNL01\"},\"body\":{}}"));

		String count = "SELECT COUNT(*) FROM BIZMOB_JOURNAL WHERE TR_CODE = 'JRNL01'";
		// Journal records go through a queue. The loop polls up to 100 times, 50 ms apart (about 5
		// s), and flushes the queue each round until four rows exist.
		for (int i = 0; i < 100 && db.queryForObject(count, Integer.class) < 4; i++) {
			Thread.sleep(50);
			context().getBean(IQueuedJournalService.class).flush();
		}
		// One TR writes four journal rows, with types 10, 12, 18 and 20.
		assertEquals(Arrays.asList(10, 12, 18, 20), db.queryForList(
				"SELECT JOURNAL_TYPE FROM BIZMOB_JOURNAL WHERE TR_CODE = 'JRNL01' ORDER BY JOURNAL_TYPE", Integer.class));
	}
}

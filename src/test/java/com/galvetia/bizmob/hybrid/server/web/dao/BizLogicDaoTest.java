/*
 * Wires BizLogicDao by hand with a MessageProcessorFactory over a plain bean factory and an
 * anonymous AbstractJsonAdaptor whose dispatch calls a test lambda. executeBizLogic looks up the
 * business logic by trcode; when that logic returns no JSON, the reply carries the request JSON,
 * and an unknown trcode throws NoSuchFieldException. executeLogin dispatches the request together
 * with the licence number to the adaptor. A successful RESULT becomes a reply carrying the
 * RESPONSE JSON and a session map built from META; a failed result or a thrown exception becomes a
 * SimpleJsonResponse stored under ERROR.
 */
package com.galvetia.bizmob.hybrid.server.web.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.galvetia.bizmob.common.util.JsonUtil;
import com.galvetia.bizmob.hybrid.common.json.SimpleJsonResponse;
import com.galvetia.bizmob.hybrid.common.server.AbstractJsonAdaptor;
import com.galvetia.bizmob.hybrid.common.server.JsonAdaptorObject;
import com.galvetia.bizmob.hybrid.common.server.JsonAdaptorObject.TYPE;
import com.galvetia.bizmob.hybrid.common.server.MessageObject;
import com.galvetia.bizmob.hybrid.common.server.MessageObject.MESSAGE_TYPE;
import com.galvetia.bizmob.hybrid.common.server.MessageProcessor;
import com.galvetia.bizmob.hybrid.server.core.MessageProcessorFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;

/** The deprecated BizLogicDao, wired by hand as a business logic would wire it. */
class BizLogicDaoTest {

	/**
	 * The request JSON used by every test; its header names trcode T1.
	 */
	private static final JsonNode REQUEST = JsonUtil.objectNode().set("header", JsonUtil.objectNode().put("trcode", "T1"));

	/**
	 * A non-null processor is registered as the singleton "T1"; login tests pass null, and
	 * business-logic tests pass a null adaptor, since that side is never used.
	 */
	private static BizLogicDao dao(MessageProcessor processor, Function<JsonAdaptorObject, JsonAdaptorObject> adaptor) {
		DefaultListableBeanFactory beans = new DefaultListableBeanFactory();
		if (processor != null) {
			beans.registerSingleton("T1", processor);
		}
		BizLogicDao dao = new BizLogicDao();
		dao.bizLogicFactory = new MessageProcessorFactory();
		// The factory finds processors in this bean factory, so it must be set before any
		// executeBizLogic call.
		dao.bizLogicFactory.setBeanFactory(beans);
		dao.adapterDispatcher = new AbstractJsonAdaptor() {
			@Override
			public JsonAdaptorObject dispatch(JsonAdaptorObject obj) {
				return adaptor.apply(obj);
			}
		};
		return dao;
	}

	@Test
	void aBusinessLogicWithoutJsonGetsTheRequestHeaderBack() throws Exception {
		MessageObject session = new MessageObject();
		// This logic returns a MessageObject without JSON.
		BizLogicDao dao = dao((trcode, s, request) -> new MessageObject(), null);

		MessageObject reply = dao.executeBizLogic("T1", session, new MessageObject(MESSAGE_TYPE.JSON, REQUEST));

		// The reply's JSON equals the whole request JSON.
		assertEquals(REQUEST, reply.get(MESSAGE_TYPE.JSON));
		// Only T1 is registered, so T2 throws NoSuchFieldException.
		assertThrows(NoSuchFieldException.class, () -> dao.executeBizLogic("T2", session, new MessageObject(MESSAGE_TYPE.JSON, REQUEST)));
	}

	@Test
	void aBusinessLogicsJsonIsKept() throws Exception {
		ObjectNode own = JsonUtil.objectNode().put("own", true);
		MessageObject reply = dao((trcode, s, request) -> new MessageObject(MESSAGE_TYPE.JSON, own), null)
				.executeBizLogic("T1", new MessageObject(), new MessageObject(MESSAGE_TYPE.JSON, REQUEST));
		// The logic's own node is returned as the same instance.
		assertSame(own, reply.get(MESSAGE_TYPE.JSON));
	}

	@Test
	void aSuccessfulLoginMakesTheSessionFromTheMeta() throws Exception {
		Map<TYPE, JsonNode> seen = new HashMap<TYPE, JsonNode>();
		JsonNode response = JsonUtil.objectNode().put("welcome", "kim");
		BizLogicDao dao = dao(null, request -> {
			// Records what the login dispatched so the REQUEST and SERVER entries can be checked.
			seen.putAll(request);
			JsonAdaptorObject reply = new JsonAdaptorObject();
			reply.put(TYPE.RESULT, SimpleJsonResponse.getSimpleSuccessResponse().toJson());
			reply.put(TYPE.RESPONSE, response);
			// These META fields become the session entries asserted on 540.
			reply.put(TYPE.META, JsonUtil.objectNode().put("user_id", "kim").put("level", 3));
			return reply;
		});

		MessageObject reply = dao.executeLogin(new MessageObject(MESSAGE_TYPE.JSON, REQUEST), "LIC-1");

		assertEquals(REQUEST, seen.get(TYPE.REQUEST));
		// The licence number passed to executeLogin arrives in the SERVER node under license_no.
		assertEquals("LIC-1", seen.get(TYPE.SERVER).get("license_no").textValue());
		assertSame(response, reply.get(MESSAGE_TYPE.JSON));
		Map<String, Object> session = new HashMap<String, Object>();
		session.put("user_id", "kim");
		session.put("level", 3);
		// The session is a plain map of META's fields, so level comes back as the integer 3.
		assertEquals(session, reply.get(MESSAGE_TYPE.SESSION));
	}

	@Test
	void aFailedOrBrokenLoginIsAnError() throws Exception {
		MessageObject failed = dao(null, request -> {
			JsonAdaptorObject reply = new JsonAdaptorObject();
			// A failed result carrying a code, a result text and an info text.
			reply.put(TYPE.RESULT, new SimpleJsonResponse(false, "LOGIN0001", "wrong password", "try again").toJson());
			return reply;
		}).executeLogin(new MessageObject(MESSAGE_TYPE.JSON, REQUEST), "LIC-1");
		SimpleJsonResponse error = (SimpleJsonResponse) failed.get(MESSAGE_TYPE.ERROR);
		assertFalse(error.isResult());
		// The error keeps all three texts of the failed result, and no session is made.
		assertEquals("LOGIN0001 wrong password try again", error.getResultCode() + " " + error.getResultText() + " " + error.getInfoText());
		assertNull(failed.get(MESSAGE_TYPE.SESSION));

		MessageObject broken = dao(null, request -> {
			// An exception thrown by the adaptor does not escape executeLogin; it becomes an error
			// reply.
			throw new IllegalStateException("adaptor down");
		}).executeLogin(new MessageObject(MESSAGE_TYPE.JSON, REQUEST), "LIC-1");
		error = (SimpleJsonResponse) broken.get(MESSAGE_TYPE.ERROR);
		// The error has code LOGINBIZL0001 and the exception's message as its result text.
		assertEquals("LOGINBIZL0001 adaptor down", error.getResultCode() + " " + error.getResultText());
	}
}

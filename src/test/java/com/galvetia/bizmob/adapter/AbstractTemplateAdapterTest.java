/*
 * Exercises the protected helpers of AbstractTemplateAdapter through an empty subclass. The tests
 * pin how results are built: success fills the given object, and failure builds an object with
 * only a RESULT node.
 */
package com.galvetia.bizmob.adapter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.galvetia.bizmob.hybrid.common.server.JsonAdaptorObject;
import com.galvetia.bizmob.hybrid.common.server.JsonAdaptorObject.TYPE;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class AbstractTemplateAdapterTest {

	/** An adapter of a deployment, here only to reach the protected helpers. */
	static class TestAdapter extends AbstractTemplateAdapter {
	}

	/**
	 * Its field is inherited by Order, so the map test checks that inherited fields are left out.
	 */
	static class Base {
		@SuppressWarnings("unused")
		private String inherited = "base";
	}

	static class Order extends Base {
		@SuppressWarnings("unused")
		private String item = "pen";
		@SuppressWarnings("unused")
		private int count = 2;
	}

	private final TestAdapter adapter = new TestAdapter();

	@Test
	void aSuccessPutsTheResponseAndThePlatformResultIntoTheGivenObject() {
		JsonAdaptorObject given = new JsonAdaptorObject();
		JsonNode response = JsonNodeFactory.instance.objectNode().put("a", 1);

		JsonAdaptorObject result = adapter.makeResponse(given, response);

		// makeResponse is expected to change the given object in place and return that same
		// object, not a copy.
		assertSame(given, result);
		assertSame(response, result.get(TYPE.RESPONSE));
		assertTrue(result.get(TYPE.RESULT).get("result").booleanValue());
	}

	@Test
	void aFailureCarriesOnlyTheCodeAndMessage() {
		JsonAdaptorObject failed = adapter.makeFailResponse("E001", "broken");
		// A failure has no RESPONSE entry, and info_text is an explicit JSON null rather than
		// missing.
		assertFalse(failed.containsKey(TYPE.RESPONSE));
		JsonNode result = failed.get(TYPE.RESULT);
		assertFalse(result.get("result").booleanValue());
		assertEquals("E001", result.get("error_code").textValue());
		assertEquals("broken", result.get("error_text").textValue());
		assertTrue(result.get("info_text").isNull());

		// The one-argument overload is expected to give an empty error_text.
		assertEquals("", adapter.makeFailResponse("E002").get(TYPE.RESULT).get("error_text").textValue());
	}

	@Test
	void anObjectBecomesAMapOfItsOwnFields() {
		Map<String, Object> expected = new HashMap<String, Object>();
		expected.put("item", "pen");
		expected.put("count", 2);

		// HashMap equality fails on any extra key, so the result must hold exactly item and count;
		// the int field must come back as Integer 2.
		assertEquals(expected, adapter.covertObjectToMap(new Order()));
	}
}

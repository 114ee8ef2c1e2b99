/*
 * EnumMap keyed by TYPE: each of the five kinds holds at most one JsonNode, and iteration follows
 * declaration order.
 */
package com.galvetia.bizmob.hybrid.common.server;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.EnumMap;

/**
 * 어댑터에 주고받는 JSON 데이터를 종류별로 담는다.
 */
public class JsonAdaptorObject extends EnumMap<JsonAdaptorObject.TYPE, JsonNode> {

	private static final long serialVersionUID = 1L;

	public enum TYPE {
		REQUEST, RESPONSE, RESULT, SERVER, META
	}

	public JsonAdaptorObject() {
		super(TYPE.class);
	}
}

package com.galvetia.bizmob.hybrid.common.server;

import java.util.EnumMap;

/**
 * 업무 로직에 주고받는 메시지를 종류별로 담는다: JSON 메시지, 오류(SimpleJsonResponse), 세션 정보(Map).
 */
public class MessageObject extends EnumMap<MessageObject.MESSAGE_TYPE, Object> {

	private static final long serialVersionUID = 1L;

	public enum MESSAGE_TYPE {
		JSON, ERROR, SESSION
	}

	public MessageObject() {
		super(MESSAGE_TYPE.class);
	}

	public MessageObject(MESSAGE_TYPE type, Object value) {
		this();
		// Values are untyped, and readers cast by key. They expect a JsonNode under JSON, a
		// SimpleJsonResponse under ERROR and a Map under SESSION.
		put(type, value);
	}
}

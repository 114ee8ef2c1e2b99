package com.galvetia.bizmob.common.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * JSON(Jackson 2) 공통 함수.
 */
public class JsonUtil {

	/**
	 * One mapper shared by all callers. With FAIL_ON_EMPTY_BEANS off, an object with no properties
	 * serializes as {} instead of throwing.
	 */
	private static final ObjectMapper _MAPPER = new ObjectMapper().disable(SerializationFeature.FAIL_ON_EMPTY_BEANS);

	public static ObjectMapper getObjectMapper() {
		return _MAPPER;
	}

	public static ObjectNode objectNode() {
		return _MAPPER.createObjectNode();
	}

	/**
	 * 값을 JSON으로 바꾸어 node의 key 필드에 넣는다.
	 * @return node
	 */
	public static ObjectNode putValue(ObjectNode node, String key, Object value) {
		node.set(key, _MAPPER.valueToTree(value));
		return node;
	}

	/**
	 * node의 key 필드를 Java 값(String, Number, Boolean, Map, List)으로 돌려준다. 없으면 null.
	 */
	public static Object getValue(JsonNode node, String key) {
		// Objects come back as LinkedHashMap and arrays as ArrayList; a missing key becomes null.
		return _MAPPER.convertValue(node.get(key), Object.class);
	}

	public static String toJson(Object value, boolean pretty) throws JsonProcessingException {
		return pretty ? _MAPPER.writerWithDefaultPrettyPrinter().writeValueAsString(value) : _MAPPER.writeValueAsString(value);
	}

	/**
	 * 필드 이름 또는 "/"로 시작하는 JSON pointer로 찾는다. 없으면 missing node.
	 */
	public static JsonNode find(JsonNode node, String path) {
		if (node == null) {
			return MissingNode.getInstance();
		}
		// Example: "a/b" is one field name, while "/a/b" walks field a, then b.
		return path.startsWith("/") ? node.at(path) : node.path(path);
	}
}

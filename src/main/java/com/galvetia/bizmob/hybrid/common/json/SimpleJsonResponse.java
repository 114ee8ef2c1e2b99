package com.galvetia.bizmob.hybrid.common.json;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * 플랫폼 처리 결과: 성공 여부, 오류 코드, 오류 메시지, 부가 정보.
 */
public class SimpleJsonResponse {

	private boolean result;
	private String resultCode;
	private String resultText;
	private String infoText;

	public SimpleJsonResponse(boolean result, String resultCode, String resultText, String infoText) {
		this.result = result;
		this.resultCode = resultCode;
		this.resultText = resultText;
		this.infoText = infoText;
	}

	/**
	 * 오류 없는 성공 결과를 만든다.
	 */
	public static SimpleJsonResponse getSimpleSuccessResponse() {
		// These are empty strings rather than null, so toJson writes empty text fields instead of
		// JSON nulls.
		return new SimpleJsonResponse(true, "", "", "");
	}

	public boolean isResult() {
		return result;
	}

	public String getResultCode() {
		return resultCode;
	}

	public String getResultText() {
		return resultText;
	}

	public String getInfoText() {
		return infoText;
	}

	/**
	 * result, error_code, error_text, info_text 필드를 가진 JSON 객체로 만든다.
	 */
	public JsonNode toJson() {
		// The field names differ from the getters: resultCode goes out as error_code and
		// resultText as error_text. A null string becomes a JSON null.
		ObjectNode node = JsonNodeFactory.instance.objectNode();
		node.put("result", result);
		node.put("error_code", resultCode);
		node.put("error_text", resultText);
		node.put("info_text", infoText);
		return node;
	}
}

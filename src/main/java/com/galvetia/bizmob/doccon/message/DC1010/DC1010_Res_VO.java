/*
 * Response envelope holding a DC1010_Res_Body next to the inherited MessageHeader.
 */
package com.galvetia.bizmob.doccon.message.DC1010;

import com.galvetia.bizmob.doccon.message.BaseMessage;
import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.ValidationResult;

/**
 * URL 캐쉬 생성 응답 VO
 */
public class DC1010_Res_VO extends BaseMessage implements IValidatable {

	/** 바디 */
	private DC1010_Res_Body body;

	public DC1010_Res_Body getBody() {
		return body;
	}

	public void setBody(DC1010_Res_Body body) {
		this.body = body;
	}

	/**
	 * Returns the shared always-valid result regardless of header or body content.
	 */
	@Override
	public ValidationResult validate() {
		return ValidationResult.DEFAULT_VALID_RESULT;
	}
}

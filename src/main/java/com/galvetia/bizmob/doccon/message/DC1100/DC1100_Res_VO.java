/*
 * Response envelope holding a DC1100_Res_Body next to the inherited MessageHeader.
 */
package com.galvetia.bizmob.doccon.message.DC1100;

import com.galvetia.bizmob.doccon.message.BaseMessage;
import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.ValidationResult;

/**
 * 변환 상태 응답 VO
 */
public class DC1100_Res_VO extends BaseMessage implements IValidatable {

	private DC1100_Res_Body body;

	public DC1100_Res_Body getBody() {
		return body;
	}

	public void setBody(DC1100_Res_Body body) {
		this.body = body;
	}

	/**
	 * Always valid; no field of the header or body is checked.
	 */
	@Override
	public ValidationResult validate() {
		return ValidationResult.DEFAULT_VALID_RESULT;
	}
}

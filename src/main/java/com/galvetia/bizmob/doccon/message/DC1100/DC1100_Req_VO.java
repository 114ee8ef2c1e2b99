/*
 * Envelope holding a DC1100_Req_Body beside the header inherited from BaseMessage.
 */
package com.galvetia.bizmob.doccon.message.DC1100;

import com.galvetia.bizmob.doccon.message.BaseMessage;
import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.ValidationResult;

/**
 * 변환 상태 요청 VO
 */
public class DC1100_Req_VO extends BaseMessage implements IValidatable {

	private DC1100_Req_Body body;

	public DC1100_Req_Body getBody() {
		return body;
	}

	public void setBody(DC1100_Req_Body body) {
		this.body = body;
	}

	/**
	 * Always valid; the body is not checked.
	 */
	@Override
	public ValidationResult validate() {
		return ValidationResult.DEFAULT_VALID_RESULT;
	}
}

/*
 * Wraps a DC1200_Req_Body as the body of a BaseMessage. The body is null until setBody is called,
 * and validate returns the default result without looking at the body.
 */
package com.galvetia.bizmob.doccon.message.DC1200;

import com.galvetia.bizmob.doccon.message.BaseMessage;
import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.ValidationResult;

/**
 * 
 * [입력] 캐쉬 요소 읽기를 위한 요청 메시지
 * 
 */
public class DC1200_Req_VO extends BaseMessage implements IValidatable {
	public DC1200_Req_Body getBody() {
		return body;
	}

	public void setBody(DC1200_Req_Body body) {
		this.body = body;
	}

	private DC1200_Req_Body body;

	@Override
	public ValidationResult validate() {
		return ValidationResult.DEFAULT_VALID_RESULT;
	}
}

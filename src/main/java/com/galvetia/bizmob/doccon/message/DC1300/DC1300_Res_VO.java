/*
 * Attaches a DC1300_Res_Body to BaseMessage through getBody and setBody. The body is null until it
 * is set, and validate returns the default result without examining the body.
 */
package com.galvetia.bizmob.doccon.message.DC1300;

import com.galvetia.bizmob.doccon.message.BaseMessage;
import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.ValidationResult;

/**
 * 
 * [출력] 캐쉬에 요소 입력을 위한 요청에 대한 응답 메시지
 * 
 */
public class DC1300_Res_VO extends BaseMessage implements IValidatable {
	public DC1300_Res_Body getBody() {
		return body;
	}

	public void setBody(DC1300_Res_Body body) {
		this.body = body;
	}

	private DC1300_Res_Body body;

	@Override
	public ValidationResult validate() {
		return ValidationResult.DEFAULT_VALID_RESULT;
	}
}

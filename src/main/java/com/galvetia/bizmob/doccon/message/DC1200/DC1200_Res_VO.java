/*
 * Pairs BaseMessage with a DC1200_Res_Body that is reached through getBody and setBody. The body
 * stays null until it is set, and validate accepts the message without checking it.
 */
package com.galvetia.bizmob.doccon.message.DC1200;

import com.galvetia.bizmob.doccon.message.BaseMessage;
import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.ValidationResult;

/**
 * 
 * [출력] 캐쉬 요소 읽기를 위한 요청에 대한 응답 메시지
 * 
 */
public class DC1200_Res_VO extends BaseMessage implements IValidatable {
	public DC1200_Res_Body getBody() {
		return body;
	}

	public void setBody(DC1200_Res_Body body) {
		this.body = body;
	}

	private DC1200_Res_Body body;

	@Override
	public ValidationResult validate() {
		return ValidationResult.DEFAULT_VALID_RESULT;
	}
}

/*
 * Wraps a DC1500_Req_Body as the body of a BaseMessage. The body is null until setBody is called,
 * and validate returns the default result without checking the body.
 */
package com.galvetia.bizmob.doccon.message.DC1500;

import com.galvetia.bizmob.doccon.message.BaseMessage;
import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.ValidationResult;

/**
 * 
 * [입력] 캐쉬에 요소 삭제를 위한 요청 메시지
 * 
 */
public class DC1500_Req_VO extends BaseMessage implements IValidatable {
	public DC1500_Req_Body getBody() {
		return body;
	}
	
	public void setBody(DC1500_Req_Body body) {
		this.body = body;
	}
	
	private DC1500_Req_Body body;
	
	@Override
	public ValidationResult validate() {
		return ValidationResult.DEFAULT_VALID_RESULT;
	}
}

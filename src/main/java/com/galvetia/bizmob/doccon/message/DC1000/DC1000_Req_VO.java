/*
 * Wraps a DC1000_Req_Body and takes its header from BaseMessage.
 */
package com.galvetia.bizmob.doccon.message.DC1000;

import com.galvetia.bizmob.doccon.message.BaseMessage;
import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.ValidationResult;

/**
 *캐쉬 생성시 서버 Request VO
 */
public class DC1000_Req_VO extends BaseMessage implements IValidatable {
	/** 바디. 헤더는 BaseMessage 참조 */
	private DC1000_Req_Body body;
	public DC1000_Req_Body getBody() {
		return body;
	}
	public void setBody(DC1000_Req_Body body) {
		this.body = body;
	}
	/**
	 * Always valid; the body's own validate is not called, so nothing inside the body is checked
	 * at this level either.
	 */
	@Override
	public ValidationResult validate() {
		
		return ValidationResult.DEFAULT_VALID_RESULT;
	}
	
	
}

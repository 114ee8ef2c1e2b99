/*
 * Request message that adds no body or fields to BaseMessage. validate returns the default result,
 * so the message carries only what BaseMessage holds.
 */
package com.galvetia.bizmob.doccon.message.DC1400;

import com.galvetia.bizmob.doccon.message.BaseMessage;
import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.ValidationResult;

/**
 * 
 * [입력] 캐쉬 이름 읽기를 위한 요청 메시지
 * 
 */
public class DC1400_Req_VO extends BaseMessage implements IValidatable {
	@Override
	public ValidationResult validate() {
		return ValidationResult.DEFAULT_VALID_RESULT;
	}
}

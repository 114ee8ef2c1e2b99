/*
 * Envelope holding a DC1010_Req_Body beside the header inherited from BaseMessage.
 */
package com.galvetia.bizmob.doccon.message.DC1010;

import com.galvetia.bizmob.doccon.message.BaseMessage;
import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.ValidationResult;

/**
 * Create an entry with a cache name pair and URL.
 */
public class DC1010_Req_VO extends BaseMessage implements IValidatable {

	private DC1010_Req_Body body;

	public DC1010_Req_Body getBody() {
		return body;
	}

	public void setBody(DC1010_Req_Body body) {
		this.body = body;
	}

	/**
	 * Always valid; neither the header nor the body is inspected, and both may be null.
	 */
	@Override
	public ValidationResult validate() {
		return ValidationResult.DEFAULT_VALID_RESULT;
	}
}

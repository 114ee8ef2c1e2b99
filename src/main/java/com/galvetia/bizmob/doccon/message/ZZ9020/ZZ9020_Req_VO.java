/*
 * Wraps a ZZ9020_Req_Body as the body of a BaseMessage; the body starts null and setBody stores
 * the reference it is given.
 */
package com.galvetia.bizmob.doccon.message.ZZ9020;

import com.galvetia.bizmob.doccon.message.BaseMessage;
import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.ValidationResult;

public class ZZ9020_Req_VO extends BaseMessage implements IValidatable {
    
    private ZZ9020_Req_Body body;
    
    public ZZ9020_Req_Body getBody() {
        return body;
    }
    
    public void setBody(ZZ9020_Req_Body body) {
        this.body = body;
    }
    
    @Override
    public ValidationResult validate() {
        // Passes the message without looking at the body, even a null one.
        return ValidationResult.DEFAULT_VALID_RESULT;
    }

}

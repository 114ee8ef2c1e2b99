/*
 * Wraps a ZZ9030_Req_Body inside a BaseMessage; getBody returns null until setBody stores one, and
 * the reference is kept as given.
 */
package com.galvetia.bizmob.doccon.message.ZZ9030;

import com.galvetia.bizmob.doccon.message.BaseMessage;
import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.ValidationResult;

public class ZZ9030_Req_VO extends BaseMessage implements IValidatable {
    
    private ZZ9030_Req_Body body;
    
    public ZZ9030_Req_Body getBody() {
        return body;
    }
    
    public void setBody(ZZ9030_Req_Body body) {
        this.body = body;
    }
    
    @Override
    public ValidationResult validate() {
        // Passes the message without looking at the body, even a null one.
        return ValidationResult.DEFAULT_VALID_RESULT;
    }

}

/*
 * Request message that adds no body or fields to BaseMessage; validate passes it without any
 * check.
 */
package com.galvetia.bizmob.doccon.message.ZZ9040;

import com.galvetia.bizmob.doccon.message.BaseMessage;
import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.ValidationResult;

public class ZZ9040_Req_VO extends BaseMessage implements IValidatable {
    @Override
    public ValidationResult validate() {
        return ValidationResult.DEFAULT_VALID_RESULT;
    }

}

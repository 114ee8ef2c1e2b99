package com.galvetia.bizmob.doccon.message.ZZ9060;

import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.MessageHeader;
import com.galvetia.bizmob.doccon.message.ValidationResult;

/**
 * ZZ9060_Req_VO DTO
 * 
 */
public class ZZ9060_Req_VO implements IValidatable {

    /**
     * Header and body start as null; nothing here sets them.
     */
    private MessageHeader header;
    private ZZ9060_Req_Body body;

    /** @return the header */
    public MessageHeader getHeader() {
        return header;
    }

    /** @param header the header to set */
    public void setHeader(MessageHeader header) {
        this.header = header;
    }

    /** @return the body */
    public ZZ9060_Req_Body getBody() {
        return body;
    }

    /** @param body the body to set */
    public void setBody(ZZ9060_Req_Body body) {
        this.body = body;
    }

    /**
     * Always reports valid and does not look at header or body, so a null body passes.
     */
    @Override
    public ValidationResult validate() {
        return ValidationResult.DEFAULT_VALID_RESULT;
    }

}

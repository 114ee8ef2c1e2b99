package com.galvetia.bizmob.doccon.message.DC1600;

import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.MessageHeader;
import com.galvetia.bizmob.doccon.message.ValidationResult;

/**
 * 캐시 삭제를 요청하기 위한 전문
 */
public class DC1600_Req_VO implements IValidatable {

    /**
     * Header and body start null; the setters accept null and nothing here fills them in.
     */
    private MessageHeader header;
    private DC1600_Req_Body body;

    /**
     * 전문 header를 조회한다.
     * 
     * @return 전문 header
     */
    public MessageHeader getHeader() {
        return header;
    }

    /**
     * 전문 header를 지정한다.
     * 
     * @param header
     *            전문 header
     */
    public void setHeader(MessageHeader header) {
        this.header = header;
    }

    /**
     * 전문 body를 조회한다.
     * 
     * @return 전문 body
     */
    public DC1600_Req_Body getBody() {
        return body;
    }

    /**
     * 전문 body를 지정한다.
     * 
     * @param body
     *            전문 body
     */
    public void setBody(DC1600_Req_Body body) {
        this.body = body;
    }

    @Override
    public ValidationResult validate() {
        // Always valid: neither header nor body is inspected, so a null body still passes.
        return ValidationResult.DEFAULT_VALID_RESULT;
    }
}

package com.galvetia.bizmob.doccon.message.DC1600;

import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.MessageHeader;
import com.galvetia.bizmob.doccon.message.ValidationResult;

/**
 * doccon server가 캐시 삭제 결과를 응답하기 위한 전문
 */
public class DC1600_Res_VO implements IValidatable {

    /**
     * Header and body start null and the setters accept null.
     */
    private MessageHeader header;
    private DC1600_Res_Body body;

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
     * 응답 전문 body를 조회한다.
     * 
     * @return 응답 전문 body
     */
    public DC1600_Res_Body getBody() {
        return body;
    }

    /**
     * 응답 전문 body를 지정한다.
     * 
     * @param body
     *            응답 전문 body
     */
    public void setBody(DC1600_Res_Body body) {
        this.body = body;
    }

    @Override
    public ValidationResult validate() {
        // Always valid: header and body are not inspected.
        return ValidationResult.DEFAULT_VALID_RESULT;
    }
}

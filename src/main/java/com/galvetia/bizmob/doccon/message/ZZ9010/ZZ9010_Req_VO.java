package com.galvetia.bizmob.doccon.message.ZZ9010;

import com.galvetia.bizmob.doccon.message.BaseMessage;
import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.ValidationResult;

/**
 * <b>업무 모듈</b>이 주관하는 문서 변환 진행과 응답 완료 과정이 완료되었을때, docconserver가 해당 업무 모듈에게 변환 완료 확인을 위한 전문
 */
public class ZZ9010_Req_VO extends BaseMessage implements IValidatable {

    /**
     * The header comes from BaseMessage; this class holds only the body, which starts null.
     */
    private ZZ9010_Req_Body body;

    /**
     * 전문 body를 조회한다.
     * 
     * @return 전문 body
     */
    public ZZ9010_Req_Body getBody() {
        return body;
    }

    /**
     * 전문 body를 지정한다.
     * 
     * @param body
     *            전문 body
     */
    public void setBody(ZZ9010_Req_Body body) {
        this.body = body;
    }

    /**
     * Validate the request message.
     * 
     * @return validation result
     */
    @Override
    public ValidationResult validate() {
        // Always valid; the body is not inspected and may be null.
        return ValidationResult.DEFAULT_VALID_RESULT;
    }
}

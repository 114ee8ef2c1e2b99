package com.galvetia.bizmob.doccon.message.ZZ9002;

import com.galvetia.bizmob.doccon.message.BaseMessage;
import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.ValidationResult;

/**
 * 특정 캐시명과, 캐시 element의 key의 구성 속성 값들이 주어질때 aux service에게 점검을 요청하기 위한 auditor 인터페이스 전문
 */

public class ZZ9002_Req_VO extends BaseMessage implements IValidatable {

    /**
     * The header comes from BaseMessage; this class holds only the body, which starts null.
     */
    private ZZ9002_Req_Body body;

    /**
     * 전문 Body를 조회한다
     * 
     * @return 전문 Body.
     */
    public ZZ9002_Req_Body getBody() {
        return body;
    }

    /**
     * 전문 Body를 설정한다.
     * 
     * @param body
     *            전문 Body
     */
    public void setBody(ZZ9002_Req_Body body) {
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

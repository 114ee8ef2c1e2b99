package com.galvetia.bizmob.doccon.message.ZZ9010;

import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.ValidationResult;

/**
 * <b>업무</b> 모듈이 주관하는 문서 변환 진행과 응답 완료 과정이 완료되었을때, doccon server가 해당 업무 모듈에게 변환 완료 확인을 요청하기 위한 전문 message
 */
public class ZZ9010_Req_Body implements IValidatable {

    /**
     * 캐시 명
     */
    private String cacheName;

    /**
     * 분산 문서 변환 ID<br>
     * 한건의 분산 문서 변환을 식별하기 위해서 사용<br>
     * 응답 후 타임아웃 전 까지 확인<br>
     */
    private String conversionId;

    /**
     * Sent together with cacheName and conversionId; no format is enforced here.
     */
    private String cacheElementKey;

    /**
     * Explicit no-arg constructor; all fields start null and are filled through the setters.
     */
    public ZZ9010_Req_Body() {
    }

    public String getCacheName() {
        return cacheName;
    }

    public void setCacheName(String cacheName) {
        this.cacheName = cacheName;
    }

    public String getConversionId() {
        return conversionId;
    }

    public void setConversionId(String conversionId) {
        this.conversionId = conversionId;
    }

    public String getCacheElementKey() {
        return cacheElementKey;
    }

    public void setCacheElementKey(String cacheElementKey) {
        this.cacheElementKey = cacheElementKey;
    }

    @Override
    public ValidationResult validate() {
        // Always valid; a null conversionId or cacheElementKey is accepted.
        return ValidationResult.DEFAULT_VALID_RESULT;
    }

}

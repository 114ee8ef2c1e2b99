/*
 * Response body with the same four properties as the ZZ9001 response body: cache name, conversion
 * id, cached flag and element key, each stored and returned unchanged.
 */
package com.galvetia.bizmob.doccon.message.ZZ9002;

import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.ValidationResult;

/**
 * 특정 캐시명과, 캐시 element의 key의 구성 속성 값들이 주어질때 aux service에게 점검을 요청하기 위한 auditor 인터페이스 응답 전문
 */
public class ZZ9002_Res_Body implements IValidatable {

    private String cacheName;
    private String conversionId;
    /**
     * Primitive, so it is false until setCached is called.
     */
    private boolean cached;
    private String cacheElementKey;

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

    public boolean isCached() {
        return cached;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public String getCacheElementKey() {
        return cacheElementKey;
    }

    public void setCacheElementKey(String cacheElementKey) {
        this.cacheElementKey = cacheElementKey;
    }

    /**
     * Returns the shared default valid result without inspecting any field, so null names or keys
     * pass.
     */
    @Override
    public ValidationResult validate() {
        return ValidationResult.DEFAULT_VALID_RESULT;
    }

}

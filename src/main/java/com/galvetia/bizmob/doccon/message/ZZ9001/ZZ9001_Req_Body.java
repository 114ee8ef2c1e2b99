package com.galvetia.bizmob.doccon.message.ZZ9001;

import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.ValidationResult;

import org.codehaus.jackson.JsonNode;

/**
 * 특정 캐시명과, 캐시 element의 key의 구성 속성 값들이 주어질때 해당 캐시에 entry가 있는지 점검하기 위한 auditor 인터페이스 전문 message
 */
public class ZZ9001_Req_Body implements IValidatable {

    private String cacheName;

    /**
     * Held as a raw JsonNode tree; its shape is not fixed or checked in this class.
     */
    private JsonNode cacheElementKeyFactor;

    public String getCacheName() {
        return cacheName;
    }

    public void setCacheName(String cacheName) {
        this.cacheName = cacheName;
    }

    public JsonNode getCacheElementKeyFactor() {
        return cacheElementKeyFactor;
    }

    public void setCacheElementKeyFactor(JsonNode cacheElementKeyFactor) {
        this.cacheElementKeyFactor = cacheElementKeyFactor;
    }

    @Override
    public ValidationResult validate() {
        // Always valid; a null cacheName or key factor is accepted.
        return ValidationResult.DEFAULT_VALID_RESULT;
    }

}

/*
 * Request body naming a cache, a url and the key-building values, the last kept as a raw Jackson
 * JSON tree; the accessors store and return all three unchanged.
 */
package com.galvetia.bizmob.doccon.message.ZZ9002;

import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.ValidationResult;

import org.codehaus.jackson.JsonNode;

/**
 * 특정 캐시명과, 캐시 element의 key의 구성 속성 값들이 주어질때 aux service에게 점검을 요청하기 위한 auditor 인터페이스 전문 message
 */
public class ZZ9002_Req_Body implements IValidatable {

    /**
     * These fields have no access modifier, so classes in the same package can read or write them
     * directly without the setters.
     */
    String cacheName;
    String url;
    JsonNode cacheElementKeyFactor;

    public String getCacheName() {
        return cacheName;
    }

    public void setCacheName(String cacheName) {
        this.cacheName = cacheName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public JsonNode getCacheElementKeyFactor() {
        return cacheElementKeyFactor;
    }

    public void setCacheElementKeyFactor(JsonNode cacheElementKeyFactor) {
        this.cacheElementKeyFactor = cacheElementKeyFactor;
    }

    /**
     * Accepts every instance, even with null fields or a JSON tree of any shape.
     */
    @Override
    public ValidationResult validate() {
        return ValidationResult.DEFAULT_VALID_RESULT;
    }

}

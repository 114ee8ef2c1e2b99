/*
 * Request body for a cache-creation call, pairing a cache name with an arbitrary JSON tree whose
 * shape this class does not check.
 */
package com.galvetia.bizmob.doccon.message.DC1000;

import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.ValidationResult;

import org.codehaus.jackson.JsonNode;

/**
 * 캐쉬 생성 요청
 */
public class DC1000_Req_Body implements IValidatable {
	/** 캐시 네임 */
	private String cacheName;
	/** 캐시 엘리먼트 키 생성 요소 */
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
	/**
	 * Returns the shared always-valid result, so a null name or null key factor passes here.
	 */
	@Override
	public ValidationResult validate() {
		return ValidationResult.DEFAULT_VALID_RESULT;
	}
	
}

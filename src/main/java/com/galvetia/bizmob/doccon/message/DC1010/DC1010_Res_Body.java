/*
 * Response body with the same four fields as DC1000_Res_Body: cache name, conversion ID, cached
 * flag and element key. Its name, ID and key fields match those of the DC1100 request body.
 */
package com.galvetia.bizmob.doccon.message.DC1010;

import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.ValidationResult;

/**
 * URL 캐쉬 생성 응답 body
 */
public class DC1010_Res_Body implements IValidatable {
	/** 캐시이름 */
	private String cacheName;
	/** 변환 아이디 */
	private String conversionId;
	/* 캐시 여부 */
	private boolean cached;
	/** 캐시 엘리먼트 키 */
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
	/**
	 * Primitive flag, so it is false until setCached is called.
	 */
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
	 * Returns the shared always-valid result; no field is checked.
	 */
	@Override
	public ValidationResult validate() {
		return ValidationResult.DEFAULT_VALID_RESULT;
	}

}

/*
 * Request body for a conversion-status query, identified by cache name, conversion ID and cache
 * element key. These are the same three string fields that the DC1000 and DC1010 response bodies
 * return.
 */
package com.galvetia.bizmob.doccon.message.DC1100;

import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.ValidationResult;

/**
 * 변환 상태 요청 body
 */
public class DC1100_Req_Body implements IValidatable {
	/** 캐시 이름 */
	private String cacheName;
	/** 변환 아이디 */
	private String conversionId;
	/* 캐시 엘리먼트 키 */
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

	public String getCacheElementKey() {
		return cacheElementKey;
	}

	public void setCacheElementKey(String cacheElementKey) {
		this.cacheElementKey = cacheElementKey;
	}

	/**
	 * Every field may be null or empty and still pass, because the shared always-valid result is
	 * returned.
	 */
	@Override
	public ValidationResult validate() {
		return ValidationResult.DEFAULT_VALID_RESULT;
	}
}

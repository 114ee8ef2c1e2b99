/*
 * Holds four request fields behind plain getters and setters, with no checks on their values.
 * validate returns the shared default result whatever the fields hold, so null strings or a zero
 * index still pass.
 */
package com.galvetia.bizmob.doccon.message.DC1200;

import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.ValidationResult;

/**
 * 
 * [입력] 캐쉬 요소 읽기를 위한 요청 메시지
 * 
 */
public class DC1200_Req_Body implements IValidatable {
	@Override
	public ValidationResult validate() {
		return ValidationResult.DEFAULT_VALID_RESULT;
	}

	private String cacheName;
	private String conversionId;
	/**
	 * Stays 0 when setOutputIndex is never called, because an int field cannot be null.
	 */
	private int outputIndex;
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

	public int getOutputIndex() {
		return outputIndex;
	}

	public void setOutputIndex(int outputIndex) {
		this.outputIndex = outputIndex;
	}

	public String getCacheElementKey() {
		return cacheElementKey;
	}

	public void setCacheElementKey(String cacheElementKey) {
		this.cacheElementKey = cacheElementKey;
	}
}

/*
 * Response body for a status query. It echoes the cache name, conversion ID and element key, and
 * adds a numeric status code, an output count and an output extension.
 */
package com.galvetia.bizmob.doccon.message.DC1100;

import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.ValidationResult;

/**
 * 변환 상태 응답 body
 */
public class DC1100_Res_Body implements IValidatable {

	/** 캐시 이름 */
    private String cacheName;
    /** 변환 아이디 */
    private String conversionId;
    /** 변환 상태 code*/
    private int conversionStatus;
    /** 변환 된 개수*/
    private int outputCount;
    /** 변환된 ext값(확장자) */
    private String outputExt;
    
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
	/**
	 * Status is kept as a plain int rather than the ConversionStatus enum, and this class does no
	 * mapping between the two.
	 */
	public int getConversionStatus() {
		return conversionStatus;
	}
	public void setConversionStatus(int conversionStatus) {
		this.conversionStatus = conversionStatus;
	}
	
	/**
	 * Primitive int, so it reads 0 until set.
	 */
	public int getOutputCount() {
		return outputCount;
	}
	public void setOutputCount(int outputCount) {
		this.outputCount = outputCount;
	}
	public String getOutputExt() {
		return outputExt;
	}
	public void setOutputExt(String outputExt) {
		this.outputExt = outputExt;
	}
	public String getCacheElementKey() {
		return cacheElementKey;
	}
	public void setCacheElementKey(String cacheElementKey) {
		this.cacheElementKey = cacheElementKey;
	}
	/**
	 * Returns the shared always-valid result; a negative count or status is not rejected.
	 */
	@Override
	public ValidationResult validate() {
	    return ValidationResult.DEFAULT_VALID_RESULT;
	}
	
}

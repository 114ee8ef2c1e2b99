/*
 * Carries the cache name, conversion id and output index in a response body with plain accessors.
 * Unlike the matching request body, it has no element key field.
 */
package com.galvetia.bizmob.doccon.message.DC1200;

import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.ValidationResult;

/**
 * 
 * [출력] 캐쉬 요소 읽기를 위한 요청에 대한 응답 메시지
 * 
 */
public class DC1200_Res_Body implements IValidatable {
	/**
	 * Returns the shared default result without inspecting any field.
	 */
	@Override
	public ValidationResult validate() {
		return ValidationResult.DEFAULT_VALID_RESULT;
	}

	private String cacheName;
	private String conversionId;
	/**
	 * Defaults to 0 if setOutputIndex is never called.
	 */
	private int outputIndex;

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

}

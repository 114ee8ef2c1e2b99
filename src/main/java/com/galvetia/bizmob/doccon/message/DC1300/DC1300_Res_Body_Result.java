/*
 * Per-entry outcome holding a cached flag, a conversion id, an element key, an int result code and
 * a message. The constants supply code 1 for success, code 0 for failure, and two failure
 * messages, one for JSON processing errors and one for JSON I/O errors. validate returns the
 * default result whatever these fields hold.
 */
package com.galvetia.bizmob.doccon.message.DC1300;

import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.ValidationResult;

/**
 * 
 * [출력] 캐쉬에 요소 입력을 위한 요청에 대한 응답 메시지
 * 
 */
public class DC1300_Res_Body_Result implements IValidatable {
	public static final int VALUE_RESULT_CODE_SUCCESS = 1;
	public static final int VALUE_RESULT_CODE_FAIL = 0;
	public static final String VALUE_RESULT_MESSAGE_JSON_PROCESSING_ERROR = "json processing error";
	public static final String VALUE_RESULT_MESSAGE_JSON_IO_ERROR = "json io error";

	@Override
	public ValidationResult validate() {
		return ValidationResult.DEFAULT_VALID_RESULT;
	}

	private boolean cached;
	private String conversionId;
	private String cacheElementKey;
	/**
	 * Defaults to 0, which equals VALUE_RESULT_CODE_FAIL, so a result whose code is never set
	 * reads as a failure.
	 */
	private int resultCode;
	private String resultMessage;

	public boolean isCached() {
		return cached;
	}

	public void setCached(boolean cached) {
		this.cached = cached;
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

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}
}

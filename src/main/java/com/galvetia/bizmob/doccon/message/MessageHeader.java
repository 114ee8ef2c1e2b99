/*
 * Header for request and response messages, holding a trCode, a success flag, a ResultCode and a
 * free-text message.
 */
package com.galvetia.bizmob.doccon.message;

/**
 * 메시지 헤더
 */
public class MessageHeader {
	
	/**
	 * Spelled the same as the trCode property.
	 */
	public static final String KEY_TRCODE = "trCode";
	
	/** 요청 과 응답을 구분하기위한 코드 */
	private String trCode;
	/** 결과는 true/false */
	private boolean result;
	/** 결과 코드 */
	private ResultCode resultCode;
	/** 결과 메시지 */
	private String resultMessage;
	public String getTrCode() {
		return trCode;
	}
	public void setTrCode(String trCode) {
		this.trCode = trCode;
	}
	/**
	 * result is a primitive, so it is false until set, while resultCode stays null until set.
	 */
	public boolean isResult() {
		return result;
	}
	public void setResult(boolean result) {
		this.result = result;
	}
	public ResultCode getResultCode() {
		return resultCode;
	}
	public void setResultCode(ResultCode resultCode) {
		this.resultCode = resultCode;
	}
	public String getResultMessage() {
		return resultMessage;
	}
	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}
}

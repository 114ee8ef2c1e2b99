package com.galvetia.bizmob.adapter.exception;

/**
 * 어댑터 처리 중 발생한 예외. 메시지와 원인 외에 오류 코드를 함께 가진다.
 */
public class AdapterException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Machine-readable code kept apart from the message, such as "HttpInitException".
	 */
	private String code;

	public AdapterException(String message, String code, Throwable cause) {
		super(message, cause);
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}

package com.galvetia.bizmob.doccon.message;

/**
 * Plain holder for one validation outcome. A new instance starts invalid with null code and
 * message until set.
 */
public class ValidationResult {
	/** 디폴트 유효 검증 결과 */
	public static final ValidationResult DEFAULT_VALID_RESULT = new DefaultValidationResult();
	/** 검증 여부. */
	private boolean valid;
	/** 검증 코드 문자열 */
	private String code;
	/** 검증 메세지. */
	private String message;

	public boolean isValid() {
		return valid;
	}

	/**
	 * 검증 실패 일 경우 false. 검증 성공 일 경우 true.
	 * @param valid 검증 여부
	 */
	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public String getCode() {
		return code;
	}

	/**
	 * 코드 문자열을 설정 함.
	 * @param code 코드 문자열/ 키
	 */
	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * 검증 메세지를 설정 함.
	 * @param message 사람이 읽을 수 있는 검증 메세지 문자열
	 */
	public void setMessage(String message) {
		this.message = message;
	}
}

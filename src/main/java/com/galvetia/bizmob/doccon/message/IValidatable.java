package com.galvetia.bizmob.doccon.message;

/**
 * 수신된 메시지를 검증할 수 있는 개체.
 */
public interface IValidatable {
	/**
	 * 메시지 검증 실행.
	 *
	 * @return 검증 결과. {@link DefaultValidationResult}는
	 *         검증 하지 않는 결과 반환하고 또한 {@link ValidationResult}는
	 *         검증 실행하기 위해 상속 받을 수 있습니다.
	 */
	ValidationResult validate();
}

package com.galvetia.bizmob.doccon.message;

/**
 * 검증 하지 않는 검증을 대표 하는 클래스 검증에 대한 일체 정보를 변경하지 않습니다. 이 클래스의 인스턴스는 질의 에 대해 항상
 * 참을 반환 합니다.
 */
class DefaultValidationResult extends ValidationResult {
	/** {@inheritDoc} 질의에 대해 항상 true 반환. */
	@Override
	public boolean isValid() {
		// Always true, whatever was passed to setValid. This keeps the shared DEFAULT_VALID_RESULT
		// from being made invalid by any caller.
		return true;
	}

	/** 이 method는 아무 것도 하지 않음. */
	@Override
	public final void setValid(boolean valid) {
		// Empty method intentionally
	}

	/** 이 method는 아무 것도 하지 않음. */
	@Override
	public final void setMessage(String message) {
		// Empty method intentionally
	}

	/** 이 method는 아무 것도 하지 않음. */
	@Override
	public final void setCode(String code) {
		// Empty method intentionally
	}
}

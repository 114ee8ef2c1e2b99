package com.galvetia.bizmob.doccon.message;

/**
 * 문서 변환 상태.
 */
public enum ConversionStatus {
	/** 변환 진행 상태 - 대기상태. */
	START,
	/** 변환 진행 상태 - 변환중. */
	PROGRESSING,
	/** 변환 진행 상태 - 변환 완료. */
	END,
	/** 변환 진행 상태 - 변환 실패. */
	FAIL
}

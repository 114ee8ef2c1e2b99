package com.galvetia.bizmob.doccon.message;

/**
 *
 * 결과 코드 헤더정보에 들어 갈 내용
 */
public enum ResultCode {
	/** 변환 성공 */
	SUCCESS,
	/** 문서파일 업로드 되지 않음 */
	FAIL_DOCUMENT_FILE_NOT_UPLOADED,
	/** 파일을 찾을 수 없음. */
	FAIL_FILE_NOT_FOUND,
	/** 캐시를 찾지 못함*/
	FAIL_CACHE_NOT_FOUND,
	/** 변환 실패. */
	FAIL_CONVERSION,
	/** 유효하지 않는 변환 ID */
	FAIL_INVALID_CONVERSION_ID,
	/** 변환에 필요한 디렉토리를 찾을 수 없음. */
	FAIL_CONVERSION_DIRECTORY_NOT_FOUND,
	/** 변환 상태 정보를 찾을 수 없음 */
	FAIL_STATUS_INFO_NOT_FOUND
}

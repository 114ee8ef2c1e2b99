package com.galvetia.bizmob.doccon.message;

/**
 * 메시지 처리 서비스. 메시지 규격에 쓰이는 키와 값 상수.
 */
public class MessageService {
	/** 메시지 최상위 레벨 헤더 키 */
	public static final String MESSAGE_KEY_HEADER = "header";
	/** 메시지 최상위 레벨 바디 키 */
	public static final String MESSAGE_KEY_BODY = "body";
	/** 메시지 최상위 레벨 추가정보 키 */
	public static final String MESSAGE_KEY_EXTRA = "extra";
	/** 메시지 헤더 안에 TrCode 키 */
	public static final String MESSAGE_KEY_HEADER_TRCODE = "trcode";
	/** 메시지 헤더 안에 결과 코드 키 */
	public static final String MESSAGE_KEY_HEADER_RESULT_CODE = "resultCode";
	/** 메시지 헤더 안에 결과 메시지 키 */
	public static final String MESSAGE_KEY_HEADER_RESULT_MESSAGE = "resultMessage";

	/** 메시지 헤더 안에 결과 코드 값 상수. */
	public static enum MESSAGE_VALUE_HEADER_RESULT_CODE {
		/** 1 - 성공 */
		SUCCESS(1),
		/** 0 - 실패 */
		FAIL(0);
		private int value;

		private MESSAGE_VALUE_HEADER_RESULT_CODE(int v) {
			this.value = v;
		}

		/**
		 * Use this when writing the code into a message. ordinal() would give 0 for SUCCESS.
		 */
		public int getValue() {
			return this.value;
		}
	}
}

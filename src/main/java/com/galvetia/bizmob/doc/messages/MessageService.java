package com.galvetia.bizmob.doc.messages;

/**
 * BizMobPlatform 요청  서비스 응답 관련하여 공통으로 사용될 수 있는 부분을 추상화한다.
 */
public class MessageService {
    //메세지 기본키 구성요소
    public final static String MESSAGE_KEY_HEADER = "header";
    /**
     * Top-level keys of a platform message; header is listed above.
     */
    public final static String MESSAGE_KEY_BODY = "body";
    public final static String MESSAGE_KEY_EXTRA = "extra";

    //Header의 필드 키 목록
    public final static String MESSAGE_KEY_HEADER_TRCODE = "trcode";
    /**
     * Header fields reporting the result; the code uses the enum values below.
     */
    public final static String MESSAGE_KEY_HEADER_RESULT_CODE = "resultCode";
    public final static String MESSAGE_KEY_HEADER_RESULT_MESSAGE = "resultMessage";

    /**
     * SUCCESS is 1 and FAIL is 0 in the header resultCode.
     */
    public static enum MESSAGE_VALUE_HEADER_RESULT_CODE {
        SUCCESS(1),
        FAIL(0);

        private int value;

        private MESSAGE_VALUE_HEADER_RESULT_CODE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}

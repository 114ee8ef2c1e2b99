package com.galvetia.bizmob.doc.messages;

/**
 * Part 메시지의 타입을 구분하기 위한 태그이다.
 */
public enum PartType {
    /**
     * STRING, FILE and BYTE_ARRAY map to StringPartMessage, FilePartMessage and
     * ByteArrayPartMessage.
     */
    STRING, FILE, BYTE_ARRAY
}

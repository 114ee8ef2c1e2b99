package com.galvetia.bizmob.doccon.message;

/**
 * 요청 메시지에 첨부되는 파일 데이터.
 */
public class FileData {
}

/*
 * Incoming message holding a trCode, a JSON object of request data and an optional FileData.
 */
package com.galvetia.bizmob.doccon.message;

import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;

/**
 * 요청 메시지
 */
public class MessageRequest {
	/** 요청과 응답을 구분하기위한 코드 */
	private String trCode;
	/** 요청 정보 */
	private ObjectNode message = JsonNodeFactory.instance.objectNode();
	/** 파일 데이터 */
	private FileData fileData;
	
	public String getTrCode() {
		return trCode;
	}
	public void setTrCode(String trCode) {
		this.trCode = trCode;
	}
	/**
	 * message starts as an empty ObjectNode from JsonNodeFactory, so this is non-null unless
	 * setMessage(null) was called.
	 */
	public ObjectNode getMessage() {
		return message;
	}
	public void setMessage(ObjectNode message) {
		this.message = message;
	}
	/**
	 * Null unless setFileData was called.
	 */
	public FileData getFileData() {
		return fileData;
	}
	public void setFileData(FileData fileData) {
		this.fileData = fileData;
	}
}

/*
 * Outgoing message holding a JSON object, an optional File and a formedData flag.
 */
package com.galvetia.bizmob.doccon.message;

import java.io.File;

import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;

/**
 * 응답 메시지
 */
public class MessageResponse {
	/* 응답 정보 */
	private ObjectNode message;
	/* 응답 파일 */
	private File fileIem;
	
	/**
	 * Starts true; only setFormedData changes it.
	 */
	private boolean formedData = true;
	
	/**
	 * Starts message as an empty ObjectNode, so callers can add fields without a null check.
	 */
	public MessageResponse() {
		this.message = JsonNodeFactory.instance.objectNode();
	}
	
	public ObjectNode getMessage() {
		return message;
	}
	public void setMessage(ObjectNode message) {
		this.message = message;
	}
	/**
	 * Null until setFileIem is called.
	 */
	public File getFileIem() {
		return fileIem;
	}
	public void setFileIem(File fileIem) {
		this.fileIem = fileIem;
	}
	public boolean isFormedData() {
		return formedData;
	}
	public void setFormedData(boolean formedData) {
		this.formedData = formedData;
	}
	
}

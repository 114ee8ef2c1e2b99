/*
 * Holds one MessageHeader, which the DC request and response VOs inherit as their header.
 */
package com.galvetia.bizmob.doccon.message;

public class BaseMessage {
	public MessageHeader getHeader() {
		return header;
	}
	public void setHeader(MessageHeader header) {
		this.header = header;
	}
	private MessageHeader header;
}

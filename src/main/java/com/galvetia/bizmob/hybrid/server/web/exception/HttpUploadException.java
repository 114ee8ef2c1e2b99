/*
 * Checked exception for upload failures that carries an HTTP status code alongside the message.
 * The message-only constructor defaults the code to 202 (ACCEPTED), and the Throwable constructors
 * leave it at 0.
 */
package com.galvetia.bizmob.hybrid.server.web.exception;

import org.springframework.http.HttpStatus;

public class HttpUploadException extends Exception {

	public HttpUploadException(String message) {
		this(HttpStatus.ACCEPTED.value(), message);
	}
	
	public HttpUploadException(int code){
		// HttpStatus.valueOf throws IllegalArgumentException for an unknown code.
		this(code, HttpStatus.valueOf(code).toString());
	}
	
	public HttpUploadException(int code, String message) {
		super(message);
		this.httpCode = code;
	}
 
	public HttpUploadException(String message, Throwable throwable) {
		super(message, throwable);
	}
 
	public HttpUploadException(Throwable throwable) {
		super(throwable);
	}
 
	@Override
	public String toString() {
		return "HttpUploadException occured! HttpCode: " + httpCode + ", Cause: "+this.getMessage();
	}
	public int getHttpCode() {
		return httpCode;
	}
	public void setHttpCode(int httpCode) {
		this.httpCode = httpCode;
	}
	private static final long serialVersionUID = 1;	
	int httpCode;
}

/*
 * Checked exception for download failures that carries an HTTP status code alongside the message.
 * The message-only constructor defaults the code to 202 (ACCEPTED), and the two Throwable
 * constructors leave it at 0.
 */
package com.galvetia.bizmob.hybrid.server.web.exception;

import org.springframework.http.HttpStatus;

public class HttpDownloadException extends Exception {

	public HttpDownloadException(String message) {
		this(HttpStatus.ACCEPTED.value(), message);
	}
	
	public HttpDownloadException(int code){
		// The message is derived from HttpStatus.valueOf, which throws IllegalArgumentException
		// for a code it does not know.
		this(code, HttpStatus.valueOf(code).toString());
	}
	
	public HttpDownloadException(int code, String message) {
		super(message);
		this.httpCode = code;
	}
 
	public HttpDownloadException(String message, Throwable throwable) {
		super(message, throwable);
	}
 
	public HttpDownloadException(Throwable throwable) {
		super(throwable);
	}
 
	@Override
	public String toString() {
		return "HttpDownloadException occured! HttpCode: " + httpCode + ", Cause: "+this.getMessage();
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

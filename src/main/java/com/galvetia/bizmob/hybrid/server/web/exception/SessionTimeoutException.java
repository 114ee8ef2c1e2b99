/*
 * Checked exception thrown when a request needs a session it does not have; toString prefixes the
 * message with a fixed timeout label.
 */
package com.galvetia.bizmob.hybrid.server.web.exception;

public class SessionTimeoutException extends Exception{

	public SessionTimeoutException(String message) {
		super(message);

	}

	public SessionTimeoutException(String message, Throwable throwable) {
		super(message, throwable);

	}

	public SessionTimeoutException(Throwable throwable) {
		super(throwable);

	}
	
	@Override
	public String toString(){
		return "Session Timeout! Cause: "+this.getMessage();
	}
	private static final long serialVersionUID = 1;

}

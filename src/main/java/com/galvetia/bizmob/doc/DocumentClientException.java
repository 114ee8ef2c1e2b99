/*
 * Checked exception that carries a DocumentExceptionCode next to the message or cause, so callers
 * can branch on the kind of failure through getExceptionCode instead of inspecting the wrapped
 * exception; each constructor sets the code once.
 */
package com.galvetia.bizmob.doc;

public class DocumentClientException extends Exception {
	private static final long serialVersionUID = -1526952313493943286L;
	private DocumentExceptionCode exceptionCode;
    
    public DocumentClientException(String message, DocumentExceptionCode exceptionCode) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public DocumentClientException(String message, Exception cause, DocumentExceptionCode exceptionCode) {
        super(message, cause);
        this.exceptionCode = exceptionCode;
    }

    public DocumentClientException(Exception cause, DocumentExceptionCode exceptionCode) {
        super(cause);
        this.exceptionCode = exceptionCode;
    }
    
    public DocumentExceptionCode getExceptionCode() {
    	return this.exceptionCode;
    }
}

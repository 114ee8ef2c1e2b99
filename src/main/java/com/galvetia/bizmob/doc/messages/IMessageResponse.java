/*
 * Contract for objects filled from a response stream, read according to its content type.
 */
package com.galvetia.bizmob.doc.messages;

import com.galvetia.bizmob.doc.DocumentClientException;

import java.io.InputStream;

public interface IMessageResponse {

    void setResult(InputStream responseStream, String contentType) throws DocumentClientException;
}

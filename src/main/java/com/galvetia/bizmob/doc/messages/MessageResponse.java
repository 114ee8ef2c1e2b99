/*
 * Reads a response body into either a parsed JSON object or raw bytes, depending on whether the
 * content type contains "json". setResult picks the branch, records the choice in formedData and
 * fills message or data, leaving the other field as it was. Callers check isFormedData before
 * choosing getMessage or getData, and toString follows the same flag.
 */
package com.galvetia.bizmob.doc.messages;

import com.galvetia.bizmob.doc.DocumentClientException;
import com.galvetia.bizmob.doc.DocumentExceptionCode;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;

public class MessageResponse implements IMessageResponse {
    /**
     * A single mapper shared by every instance for parsing JSON bodies.
     */
    private static ObjectMapper mapper = new ObjectMapper();

    /**
     * Starts as an empty object, so getMessage is non-null before any JSON result is set.
     */
    private ObjectNode message = JsonNodeFactory.instance.objectNode();
    private byte[] data;

    private boolean formedData = false;

    @Override
    public void setResult(InputStream responseStream, String contentType) throws DocumentClientException {
        // Substring match, so "application/json; charset=UTF-8" takes the JSON branch; a null
        // contentType throws NullPointerException here.
        if(contentType.contains("json")) {
            try {
                setFormedData(true);
                String json = IOUtils.toString(responseStream, "UTF-8");
                // The cast requires the JSON root to be an object; a top-level array raises
                // ClassCastException, which neither catch clause handles.
                setMessage((ObjectNode) mapper.readTree(json));
            } catch(JsonProcessingException e) {
                throw new DocumentClientException(e, DocumentExceptionCode.JSON_PROCESSING_EXCEPTION);
            } catch(IOException e) {
                throw new DocumentClientException(e, DocumentExceptionCode.IO_EXCEPTION);
            }
        } else {
            try {
                setFormedData(false);
                setData(IOUtils.toByteArray(responseStream));
            } catch(IOException e) {
                throw new DocumentClientException(e, DocumentExceptionCode.IO_EXCEPTION);
            }
        }
    }

    public ObjectNode getMessage() {
        return message;
    }

    public void setMessage(ObjectNode message) {
        this.message = message;
    }

    public boolean isFormedData() {
        return formedData;
    }

    public void setFormedData(boolean formedData) {
        this.formedData = formedData;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MessageResponse [isFormedData=" + formedData + ", " + (formedData ? "message=" + message : "dataLength=" + (data != null ? data.length : "null")) + "]";
    }


}

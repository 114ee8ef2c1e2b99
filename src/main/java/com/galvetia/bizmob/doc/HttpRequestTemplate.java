/*
 * Posts a request message to a URI with Apache HttpClient and turns the reply into a typed
 * response message. sendAndReceive first builds the body with toEntity, which sends a lone string
 * part as a plain entity and everything else as a multipart form. execute then posts it, maps
 * transport failures and statuses outside 200–399 to DocumentClientException codes, and wraps the
 * reply body as a string or byte part depending on its Content-Type. The filter array set through
 * setStringContentTypeFilters affects every later call on the same instance.
 */
package com.galvetia.bizmob.doc;

import com.galvetia.bizmob.doc.messages.ByteArrayPartMessage;
import com.galvetia.bizmob.doc.messages.FilePartMessage;
import com.galvetia.bizmob.doc.messages.IPartMessage;
import com.galvetia.bizmob.doc.messages.IResponseMessage;
import com.galvetia.bizmob.doc.messages.PartType;
import com.galvetia.bizmob.doc.messages.RequestMessage;
import com.galvetia.bizmob.doc.messages.StringPartMessage;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpRequestTemplate {    
    public static final String DEFAULT_ENCODING = "UTF-8";
    /**
     * Every STRING part of a multipart body is added under this one name, so two string parts give
     * two fields with the same name.
     */
    public static final String DEFAULT_MULTIPART_JSON_MESSAGE_NAME = "<json>";
    /**
     * Substrings matched against the reply's Content-Type; e.g. "application/json; charset=UTF-8"
     * contains "json" and is read as text.
     */
    public static final String[] DEFAULT_STRING_CONTENT_TYPE_FILTERS = {"text", "json", "xml"};
    private DefaultHttpClient httpClient;
    private String[] stringContentTypeFilters = DEFAULT_STRING_CONTENT_TYPE_FILTERS;

    public HttpRequestTemplate(ClientConnectionManager ccm, HttpParams params) {
        this.httpClient = new DefaultHttpClient(ccm, params);
    }

    public HttpRequestTemplate(HttpParams params) {
        this.httpClient = new DefaultHttpClient(params);
    }
    
    public String[] getStringContentTypeFilters() {
    	return this.stringContentTypeFilters;
    }
    
    /**
     * The array is kept as given, not copied; a null array makes isStringContentType throw
     * NullPointerException on the next reply that has a Content-Type.
     */
    public void setStringContentTypeFilters(String[] contentTypes) {
    	this.stringContentTypeFilters = contentTypes;
    }

    private HttpClient getHttpClient() {
        return this.httpClient;
    }

    /**
     * Returns a new instance of responseMessageType holding the reply body; any failure, including
     * a request with no parts, comes out as a DocumentClientException whose code names the cause.
     */
    public <T extends IResponseMessage> T sendAndReceive(Class<T> responseMessageType, String targetURI,
            RequestMessage requestMessage) throws DocumentClientException{
        return execute(responseMessageType, targetURI, toEntity(requestMessage));
    }

    private <T extends IResponseMessage> T execute(Class<T> responseMessageType, String targetURI, HttpEntity requestEntity) throws DocumentClientException{
        HttpPost postRequest = new HttpPost(targetURI);
        postRequest.setEntity(requestEntity);
        
        HttpResponse postResponse;
        try {
        	// SocketTimeoutException and ConnectException (HttpHostConnectException among them) are
        	// IOException subtypes, so they must be caught before the IOException clause or they
        	// would fall into IO_EXCEPTION.
        	postResponse = getHttpClient().execute(postRequest);
        } catch (ClientProtocolException e) {
        	throw new DocumentClientException(e, DocumentExceptionCode.CLIENT_PROTOCOL_EXCEPTION);
        } catch (SocketTimeoutException e) {
        	throw new DocumentClientException(e,DocumentExceptionCode.SOCKET_TIMEOUT_EXCEPTION);
        } catch (ConnectException e) {
        	throw new DocumentClientException(e,DocumentExceptionCode.PROTOCOL_HOST_CONNECT_EXCEPTION);
        } catch (IOException e) {
        	throw new DocumentClientException(e,DocumentExceptionCode.IO_EXCEPTION);
        }
        
        int statusCode = postResponse.getStatusLine().getStatusCode();
        
        // Any status from 200 to 399 counts as success, so a 3xx reply's body is returned like a
        // 2xx one; e.g. 404 or 500 goes to the else branch.
        if (statusCode >= 200 && statusCode < 400) {
        	// success
            HttpEntity postEntity = postResponse.getEntity();

            try {
                // Needs an accessible no-argument constructor on responseMessageType; otherwise
                // InstantiationException or IllegalAccessException is mapped below.
                T responseMessage = responseMessageType.newInstance();
                IPartMessage partMessage = null;
                // A reply without a Content-Type header is kept as bytes, and one without a body
                // (such as 204) as no bytes.
                if (postEntity != null && postEntity.getContentType() != null
                        && isStringContentType(postEntity.getContentType().getValue())) {
                    // The body is decoded as UTF-8 whatever charset the Content-Type names.
                    partMessage = new StringPartMessage(IOUtils.toString(postEntity.getContent(), DEFAULT_ENCODING));
                } else {
                    // Byte replies get an empty part name.
                    partMessage = new ByteArrayPartMessage("", postEntity == null ? new byte[0] : IOUtils.toByteArray(postEntity.getContent()));
                }
                responseMessage.setPartMessage(partMessage);
                return responseMessage;
            } catch (InstantiationException e) {
            	throw new DocumentClientException(e, DocumentExceptionCode.INSTANTIATION_EXCEPTION);
            } catch (IllegalAccessException e) {
            	throw new DocumentClientException(e, DocumentExceptionCode.ILLEGAL_ACCESS_EXCEPTION);
            } catch (IllegalStateException e) {
            	throw new DocumentClientException(e, DocumentExceptionCode.ILLEGAL_STATE_EXCEPTION);
            } catch (IOException e) {
            	throw new DocumentClientException(e, DocumentExceptionCode.IO_EXCEPTION);
            } finally {
                // Consuming reads out and closes the reply stream so the connection can be reused;
                // a failure here is dropped so it neither hides the returned message nor replaces
                // an exception already thrown.
                try {
					EntityUtils.consume(postEntity);
				} catch (IllegalStateException | IOException e) { }
            }
        } else {
        	HttpEntity postEntity = postResponse.getEntity();
        	try {
				// An error reply's body is drained too, and a failure while draining replaces the
				// status error with IO_EXCEPTION.
				EntityUtils.consume(postEntity);
			} catch (IOException e) {
				throw new DocumentClientException(e, DocumentExceptionCode.IO_EXCEPTION);
			}
        	// Only the status code is kept, e.g. "ProtocolStateCode: 500"; the error body is
        	// discarded.
        	throw new DocumentClientException("ProtocolStateCode: " + statusCode, DocumentExceptionCode.PROTOCOL_STATE_ERROR);
        }
    }

    private HttpEntity toEntity(RequestMessage requestMessage) throws DocumentClientException{
        List<IPartMessage> partMessages = requestMessage.getParts();

        // An empty part list is rejected before any connection is made.
        if (partMessages.size() == 0) {
        	throw new DocumentClientException(new IllegalArgumentException("no parts"), DocumentExceptionCode.INVALID_ARGUMENT);
        }
        
        try {
            // A single string part is sent as the raw request body instead of a form; two string
            // parts, or a string plus a file, go multipart.
            if (partMessages.size() == 1 && partMessages.get(0).getPartType() == PartType.STRING) {
                // A part reporting STRING must be a StringPartMessage, or this cast throws
                // ClassCastException; the same holds for the casts in the loop below.
                StringPartMessage stringPartMessage = (StringPartMessage) partMessages.get(0);
                return new StringEntity(stringPartMessage.getMessage(), DEFAULT_ENCODING);
            } 
            MultipartEntity entity = new MultipartEntity();

            for (IPartMessage partMessage : partMessages) {
                // A part type matched by none of these cases adds nothing to the form.
                switch (partMessage.getPartType()) {
                case STRING:
                    StringPartMessage stringPartMessage = (StringPartMessage) partMessage;
                    entity.addPart(DEFAULT_MULTIPART_JSON_MESSAGE_NAME, new StringBody(stringPartMessage.getMessage(),
                            Charset.forName(DEFAULT_ENCODING)));
                    break;
                case BYTE_ARRAY:
                    ByteArrayPartMessage byteArrayPartMessage = (ByteArrayPartMessage) partMessage;
                    // The part's name is used both as the form field name and as the uploaded file
                    // name.
                    entity.addPart(byteArrayPartMessage.getName(), new ByteArrayBody(byteArrayPartMessage.getData(),
                            byteArrayPartMessage.getName()));
                    break;
                case FILE:
                    FilePartMessage filePartMessage = (FilePartMessage) partMessage;
                    // File parts are always sent as application/octet-stream, whatever the file
                    // holds.
                    entity.addPart(filePartMessage.getName(), new FileBody(filePartMessage.getFile(), ContentType.DEFAULT_BINARY, filePartMessage.getName()));
                    break;
                }
            }

            return entity;
        } catch (UnsupportedEncodingException e) {
        	throw new DocumentClientException(e, DocumentExceptionCode.UNSUPPORTED_ENCODING_EXCEPTION);
        }
    }
    
    /**
     * A plain case-sensitive substring test: "text/html" matches "text", but "APPLICATION/JSON"
     * matches nothing. With an empty filter array, every reply is kept as bytes.
     */
    private boolean isStringContentType(String contentType) {
    	for (String str : this.stringContentTypeFilters) {
    		if (contentType.contains(str)) {
    			return true;
    		}
		}
    	return false;
    }

}

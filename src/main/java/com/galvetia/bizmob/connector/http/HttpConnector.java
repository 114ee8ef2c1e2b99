package com.galvetia.bizmob.connector.http;

import com.galvetia.bizmob.adapter.exception.AdapterException;
import com.galvetia.bizmob.connector.model.DefaultHttpRequest;
import com.galvetia.bizmob.connector.model.DefaultHttpResponse;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URI;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.StatusLine;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultRedirectStrategy;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds one request and runs it over HTTP or HTTPS. The scheme is matched against "HTTPS" ignoring
 * case, so "https" also takes the TLS client.
 */
public class HttpConnector {
	private DefaultHttpRequest httpRequest;
	private final int PORT = 443;
	private final String SCHEME = "HTTPS";
	private Logger logger = LoggerFactory.getLogger(this.getClass());

	public HttpConnector(DefaultHttpRequest httpRequest) {
		this.httpRequest = httpRequest;
	}

	public DefaultHttpClient getHttpClient() {
		return new DefaultHttpClient();
	}

	public DefaultHttpClient getHttpsClient() throws AdapterException {

		try {
			// #######################################################################
			// # HTTP PARAM SETTING
			// #######################################################################
			BasicHttpParams httpParams = new BasicHttpParams();
			// This sets a JVM-wide system property, so it affects every HTTP component in the
			// process, not just this client.
			System.setProperty("http.auth.preference", "basic");
			HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
			// With Expect: 100-continue off, request bodies are sent at once instead of waiting
			// for an interim 100 reply.
			HttpProtocolParams.setUseExpectContinue(httpParams, false);

			// #######################################################################
			// # SSLContext Secure Handshake
			// #######################################################################
			SSLContext context = SSLContext.getInstance("TLS");
			// Passing null key and trust managers makes the context use the JVM's default keystore
			// and truststore.
			context.init(null, null, new SecureRandom());
			X509HostnameVerifier verifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
			SSLSocketFactory socketFactory = new SSLSocketFactory(context, verifier);
			// This replaces the default factory for every HttpsURLConnection in the JVM, not only
			// this client.
			HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());

			// #######################################################################
			// # HTTPS REGIST
			// #######################################################################
			ThreadSafeClientConnManager connManager = new ThreadSafeClientConnManager();
			// The pool holds at most 5 connections in total across all routes.
			connManager.setMaxTotal(5);

			String url = httpRequest.getUrl();
			int port = PORT;
			String protocol = SCHEME;
			URI uri = new URI(url);

			if (url != null) {
				protocol = uri.getScheme();
				// URLs without an explicit port fall back to the default HTTPS port
				port = uri.getPort() != -1 ? uri.getPort() : PORT;
			} else {
				protocol = SCHEME;
				port = PORT;
			}

			connManager.getSchemeRegistry().register(new Scheme(protocol, port, socketFactory));
			return new DefaultHttpClient(connManager, httpParams);
		} catch (Exception e) {
			throw new AdapterException(
					"HTTP 세팅을 하던 중  연결도중 에러가 발생하였습니다.", "HttpInitException", e);
		}
	}

	/**
	 * Sends the request and buffers the whole body in memory. The same bytes back the stream,
	 * string and byte fields of the response.
	 */
	public DefaultHttpResponse doService() throws AdapterException {
		DefaultHttpClient client = null;
		try {
			DefaultHttpResponse response = null;
			String url = httpRequest.getUrl();
			URI uri = new URI(url);
			String protocol = uri.getScheme();
			HttpResponse httpResponse = null;
			HttpUriRequest requestBase = httpRequest.getRequestBase();
			byte[] bytes = null;
			String resStringData = null;
			ByteArrayInputStream bis = null;

			// This throws if the URL has no scheme, because getScheme then returns null.
			if (protocol.equalsIgnoreCase(SCHEME)) {
				client = getHttpsClient();
			} else {
				client = getHttpClient();
			}

			// Http Data 셋팅
			if (httpRequest.isUsedCookie()) {

				// 쿠키 사용
				HttpContext localContext = new BasicHttpContext();
				// Cookies are read from and written to the request's own store for this call only.
				localContext.setAttribute(ClientContext.COOKIE_STORE, httpRequest.getCookieStore());

				httpResponse = client.execute(requestBase, localContext);
			} else {

				// 쿠키 미사용
				httpResponse = client.execute(requestBase);
			}

			StatusLine statusLine = httpResponse.getStatusLine();
			int status = statusLine.getStatusCode();
			HttpEntity resEntity = null;
			logger.debug("doPostExcute() - HttpStatus=" + status);
			// Only 200 and 207 read the body, and 302 is followed by hand. Any other status,
			// including other 3xx codes, is raised as an AdapterException.
			switch (status) {
			case HttpStatus.SC_OK:
			case HttpStatus.SC_MULTI_STATUS:
				resEntity = httpResponse.getEntity();
				InputStream is = resEntity.getContent();
				bytes = IOUtils.toByteArray(is);
				bis = new ByteArrayInputStream(bytes);
				// Decoded with the platform default charset.
				resStringData = new String(bytes);
				break;
			case HttpStatus.SC_MOVED_TEMPORARILY:
				// The redirect starts from the cookie store the first call used, so cookies set by
				// the 302 reply carry over.
				bytes = doRedirect(requestBase, httpResponse,
						httpRequest.isUsedCookie() ? httpRequest.getCookieStore() : client.getCookieStore());
				bis = new ByteArrayInputStream(bytes);
				resStringData = new String(bytes);
				break;
			default:
				throw new AdapterException(
						"HTTP 연결도중 에러가 발생하였습니다.", "HttpInitException", new Throwable());
			}

			response = new DefaultHttpResponse();
			response.setResInputStream(bis);
			response.setResStringData(resStringData);
			response.setResByteData(bytes);
			// The caller gets the store that received the cookies, the request's own or else the
			// client's, which it can pass into a later request to keep the session.
			response.setCookieStore(httpRequest.isUsedCookie() ? httpRequest.getCookieStore() : client.getCookieStore());

			return response;
		} catch (Exception e) {
			throw new AdapterException(
					"HTTP 연결도중 에러가 발생하였습니다.", "HttpInitException", e);
		} finally {
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
		}
	}

	/**
	 * Follows a redirect with a fresh client per hop, shut down once its hop is done, and returns
	 * the body of the first response that is not a redirect. It calls itself while the strategy
	 * still reports a redirect.
	 */
	private byte[] doRedirect(HttpUriRequest httpRequest, HttpResponse httpResponse, CookieStore cookieStore)
			throws AdapterException, Exception {
		DefaultHttpClient client = null;
		DefaultRedirectStrategy redirectStrategy = new DefaultRedirectStrategy();
		BasicHttpContext basicContext = new BasicHttpContext();
		// The Location header is resolved against the original request URI.
		HttpUriRequest redirectMethod = redirectStrategy.getRedirect(httpRequest, httpResponse,
				basicContext);
		URI redirectURI = redirectMethod.getURI();

		if (redirectURI.getScheme().equalsIgnoreCase(SCHEME)) {
			client = getHttpsClient();
		} else {
			client = getHttpClient();
		}

		HttpContext localContext = new BasicHttpContext();
		localContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
		try {
			httpResponse = client.execute(redirectMethod, localContext);

			StatusLine statusLine = httpResponse.getStatusLine();
			int status = statusLine.getStatusCode();
			logger.debug("doRedirect() - HttpStatus=" + status);

			// The original request is passed again on recursion, so each later Location is resolved
			// against the first request's URI. The same cookie store goes on, so cookies of every
			// hop carry over.
			boolean isRedirected = redirectStrategy.isRedirected(redirectMethod, httpResponse, basicContext);
			if (isRedirected) {
				// follow the next redirect and return its final body
				return doRedirect(httpRequest, httpResponse, cookieStore);
			}

			HttpEntity resEntity = httpResponse.getEntity();
			return IOUtils.toByteArray(resEntity.getContent());
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

}

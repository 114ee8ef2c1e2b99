/*
 * Exercises HttpConnector against a local JDK HttpServer on a free port. The tests check that a
 * reply is held whole as a string, as bytes and as a stream, and that a 302 is followed while its
 * Set-Cookie lands in the request's cookie store. They also check that a caller's store is sent,
 * that a 404 becomes an AdapterException, and that each connection is closed. Each test builds a
 * DefaultHttpRequest, passes it to a new HttpConnector and reads the DefaultHttpResponse from
 * doService; the last test checks the map that DefaultHttpRequest builds from a bean or a map.
 */
package com.galvetia.bizmob.connector.http;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvetia.bizmob.adapter.exception.AdapterException;
import com.galvetia.bizmob.connector.model.DefaultHttpRequest;
import com.galvetia.bizmob.connector.model.DefaultHttpResponse;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.IOUtils;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HttpConnectorTest {

	/**
	 * Created before each test and stopped after it, so no test sees another's handlers or port.
	 */
	private HttpServer server;
	/**
	 * The /move handler reads this field when a request arrives, not when the handler is created,
	 * so it may be set after the server starts.
	 */
	private String base;

	/** /hello answers its Cookie header; /move answers 302 to /hello (an absolute Location) with a cookie; /missing answers 404. */
	@BeforeEach
	void startServer() throws IOException {
		// Port 0 lets the OS choose a free port; the real port is read back into base once the
		// server runs.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/hello", exchange -> send(exchange, 200, "hello " + exchange.getRequestHeaders().getFirst("Cookie")));
		server.createContext("/move", exchange -> {
			// The Location is absolute, built from base, so the redirect comes back to this same
			// server.
			exchange.getResponseHeaders().add("Location", base + "/hello");
			exchange.getResponseHeaders().add("Set-Cookie", "sid=abc; Path=/");
			send(exchange, 302, "");
		});
		server.createContext("/missing", exchange -> send(exchange, 404, "none"));
		server.start();
		// This works because /move only reads base while serving a request, and the tests send
		// requests only after this method returns.
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	private static void send(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		// An empty body is announced with length -1, which HttpServer takes as no body, as for the
		// empty 302 from /move.
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	@AfterEach
	void stopServer() {
		// Delay 0 stops the server at once without waiting for open exchanges.
		server.stop(0);
	}

	@Test
	void aReplyIsBufferedWhole() throws Exception {
		DefaultHttpResponse response = new HttpConnector(new DefaultHttpRequest(base + "/hello", new HttpGet(base + "/hello"))).doService();

		// No Cookie header is sent here, so the handler's concatenation renders the missing header
		// as "null".
		assertEquals("hello null", response.getResStringData());
		// The body is served again as bytes and then as a stream, so the reply must be buffered
		// rather than read once from the connection.
		assertArrayEquals(response.getResStringData().getBytes(StandardCharsets.UTF_8), response.getResByteData());
		assertEquals("hello null", IOUtils.toString(response.getResInputStream(), StandardCharsets.UTF_8));
	}

	@Test
	void aTemporaryRedirectIsFollowedWithItsCookie() throws Exception {
		// The first request is a POST; the connector follows the 302 to /hello, and that request
		// carries the sid cookie that /move set.
		DefaultHttpResponse response = new HttpConnector(new DefaultHttpRequest(base + "/move", new HttpPost(base + "/move"))).doService();

		assertEquals("hello sid=abc", response.getResStringData());
		// With no store passed in, the cookies gathered during the redirect are reached through
		// the response's DefaultCookieStore.
		assertEquals("sid", response.getDefaultCookieStore().getCookieStore().getCookies().get(0).getName());
	}

	@Test
	void aTemporaryRedirectCarriesTheCookieIntoTheCallersOwnStore() throws Exception {
		BasicCookieStore cookies = new BasicCookieStore();
		// Here the caller's own store is passed, and the assertion on 97 checks that it is the
		// store that gains the cookie.
		DefaultHttpResponse response = new HttpConnector(new DefaultHttpRequest(base + "/move", new HttpPost(base + "/move"), cookies)).doService();

		assertEquals("hello sid=abc", response.getResStringData());
		assertEquals("sid", cookies.getCookies().get(0).getName());
	}

	/** A server that answers each new connection with the next reply, then counts the connection once the client closes it. */
	@Test
	void theClientOfTheCallAndOfEachRedirectIsShutDown() throws Exception {
		// A raw ServerSocket is used instead of HttpServer so each accepted connection can be
		// watched until the client closes it.
		try (ServerSocket listener = new ServerSocket(0)) {
			String at = "http://127.0.0.1:" + listener.getLocalPort();
			// Each entry is the rest of a raw reply after "HTTP/1.1 ": the first connection gets a
			// 302 to /b and the second a 200 with body "ok".
			List<String> replies = Arrays.asList("302 Found\r\nLocation: " + at + "/b\r\nContent-Length: 0\r\n\r\n", "200 OK\r\nContent-Length: 2\r\n\r\nok");
			// Counts down once per reply; zero means both the first call's connection and the
			// redirect's connection were closed by the client.
			CountDownLatch closed = new CountDownLatch(replies.size());
			// Accepts exactly as many connections as there are replies and serves each on its own
			// thread, so one connection waiting to be closed does not block the next accept.
			new Thread(() -> {
				for (String reply : replies) {
					try {
						Socket socket = listener.accept();
						new Thread(() -> {
							try (Socket peer = socket) {
								BufferedReader in = new BufferedReader(new InputStreamReader(peer.getInputStream(), StandardCharsets.ISO_8859_1));
								// Reads the request line and headers up to the blank line that
								// ends them.
								while (!in.readLine().isEmpty()) {
								}
								peer.getOutputStream().write(("HTTP/1.1 " + reply).getBytes(StandardCharsets.ISO_8859_1));
								// Reads until end of stream, which comes only when the client
								// closes its side, so the countdown below marks a closed
								// connection.
								while (in.read() != -1) {
								}
								closed.countDown();
							} catch (IOException e) {
							}
						}).start();
					} catch (IOException e) {
					}
				}
			}).start();

			// The POST to /a is redirected to /b on a second connection; only the final body "ok"
			// is returned.
			assertEquals("ok", new HttpConnector(new DefaultHttpRequest(at + "/a", new HttpPost(at + "/a"))).doService().getResStringData());
			// Waits up to five seconds for both closes; the message reports how many connections
			// stayed open.
			assertTrue(closed.await(5, TimeUnit.SECONDS), "connections left open: " + closed.getCount());
		}
	}

	@Test
	void theRequestsCookieStoreIsSent() throws Exception {
		BasicCookieStore cookies = new BasicCookieStore();
		BasicClientCookie cookie = new BasicClientCookie("sid", "xyz");
		// Domain and path match the server's host and root, so the client sends this cookie to
		// /hello.
		cookie.setDomain("127.0.0.1");
		cookie.setPath("/");
		cookies.addCookie(cookie);

		DefaultHttpRequest request = new DefaultHttpRequest(base + "/hello", new HttpGet(base + "/hello"), cookies);
		// A non-null store marks the request as using cookies; the null store on 144 does not.
		assertTrue(request.isUsedCookie());
		assertEquals("hello sid=xyz", new HttpConnector(request).doService().getResStringData());
		assertFalse(new DefaultHttpRequest(base + "/hello", new HttpGet(base + "/hello"), null).isUsedCookie());
	}

	@Test
	void anotherStatusIsAnAdapterException() {
		AdapterException e = assertThrows(AdapterException.class,
				() -> new HttpConnector(new DefaultHttpRequest(base + "/missing", new HttpGet(base + "/missing"))).doService());
		// The 404 from /missing is reported under the code "HttpInitException".
		assertEquals("HttpInitException", e.getCode());
	}

	/** A bean with two properties. */
	public static class Order {
		public String getItem() {
			return "pen";
		}

		public int getCount() {
			return 2;
		}
	}

	@Test
	void aMapTypeRequestHoldsTheBeansPropertiesOrACopyOfTheMap() throws Exception {
		Map<String, Object> expected = new HashMap<String, Object>();
		expected.put("item", "pen");
		expected.put("count", 2);
		// Built from a bean, the request is map-type, uses no cookies, and its map holds the
		// bean's readable properties by name: item "pen" and count 2.
		DefaultHttpRequest request = new DefaultHttpRequest(base, new Order());
		assertTrue(request.isReqMapType());
		assertFalse(request.isUsedCookie());
		assertEquals(expected, request.getRequestMap());

		// Built from a map with a store, the request keeps a map equal to the one given but as a
		// distinct instance.
		DefaultHttpRequest copied = new DefaultHttpRequest(base, expected, new BasicCookieStore());
		assertTrue(copied.isUsedCookie());
		assertEquals(expected, copied.getRequestMap());
		assertNotSame(expected, copied.getRequestMap());

		// The cast selects the Object constructor, and a null body there is rejected with
		// AdapterException.
		assertThrows(AdapterException.class, () -> new DefaultHttpRequest(base, (Object) null));
	}
}

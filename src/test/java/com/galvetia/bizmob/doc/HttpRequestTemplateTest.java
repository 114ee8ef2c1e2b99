/*
 * Drives HttpRequestTemplate.sendAndReceive against a local HttpServer whose /echo context returns
 * the request's Content-Type and body, so a test can see how its parts were encoded. A single
 * string part goes out as a UTF-8 text body, while several parts or a file part go out as
 * multipart form data. A JSON reply comes back as a StringPartMessage; an octet-stream reply, a
 * reply with no Content-Type and an empty 204 come back as a ByteArrayPartMessage. Failures
 * surface as DocumentClientException carrying a DocumentExceptionCode, and MessageResponse is
 * checked on its own for JSON parsing.
 */
package com.galvetia.bizmob.doc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvetia.bizmob.doc.messages.ByteArrayPartMessage;
import com.galvetia.bizmob.doc.messages.FilePartMessage;
import com.galvetia.bizmob.doc.messages.MessageResponse;
import com.galvetia.bizmob.doc.messages.RequestMessage;
import com.galvetia.bizmob.doc.messages.ResponseMessage;
import com.galvetia.bizmob.doc.messages.StringPartMessage;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.commons.io.IOUtils;
import org.apache.http.params.BasicHttpParams;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HttpRequestTemplateTest {

	private HttpServer server;
	private String base;
	/**
	 * JUnit's default lifecycle makes a new test instance per test, so each test gets its own
	 * template.
	 */
	private final HttpRequestTemplate template = new HttpRequestTemplate(new BasicHttpParams());

	/** /echo answers the request's Content-Type and body as text; /bytes answers bytes; /bare answers bytes without a Content-Type; /empty answers 204; /fail answers 500. */
	@BeforeEach
	void startServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/echo", exchange -> {
			// Content-Type and body are joined by a newline so one string assertion covers both; a
			// missing header would appear as "null".
			byte[] body = (exchange.getRequestHeaders().getFirst("Content-Type") + "\n"
					+ IOUtils.toString(exchange.getRequestBody(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
			// Declaring the echo as UTF-8 JSON is what makes the template hand it back as text.
			exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
			send(exchange, 200, body);
		});
		server.createContext("/bytes", exchange -> {
			exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
			send(exchange, 200, new byte[] { 1, 2, 3 });
		});
		// No Content-Type is set here, to check the byte fallback.
		server.createContext("/bare", exchange -> send(exchange, 200, new byte[] { 4 }));
		server.createContext("/empty", exchange -> {
			// A 204 with length -1 sends no body, and close ends the exchange because no body
			// stream is written and closed.
			exchange.sendResponseHeaders(204, -1);
			exchange.close();
		});
		server.createContext("/fail", exchange -> send(exchange, 500, "no".getBytes(StandardCharsets.UTF_8)));
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	private static void send(com.sun.net.httpserver.HttpExchange exchange, int status, byte[] body) throws IOException {
		// The real length is always passed, since every body sent through this helper is
		// non-empty.
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	@AfterEach
	void stopServer() {
		server.stop(0);
	}

	/**
	 * Adds the given parts in order; called with none, it gives an empty request, which the
	 * template rejects as INVALID_ARGUMENT.
	 */
	private static RequestMessage request(com.galvetia.bizmob.doc.messages.IPartMessage... parts) {
		RequestMessage request = new RequestMessage();
		for (com.galvetia.bizmob.doc.messages.IPartMessage part : parts) {
			request.addPart(part);
		}
		return request;
	}

	@Test
	void oneStringPartIsSentAsAUtf8BodyAndATextReplyComesBackAsAString() throws Exception {
		ResponseMessage response = template.sendAndReceive(ResponseMessage.class, base + "/echo",
				request(new StringPartMessage("{\"name\":\"홍길동\"}")));

		StringPartMessage part = (StringPartMessage) response.getPartMessage();
		// The echoed Content-Type shows that a lone string part is sent as text/plain in UTF-8,
		// and the non-ASCII text survives the round trip.
		assertEquals("text/plain; charset=UTF-8\n{\"name\":\"홍길동\"}", part.getMessage());
	}

	@Test
	void otherPartsAreSentAsMultipart() throws Exception {
		ResponseMessage response = template.sendAndReceive(ResponseMessage.class, base + "/echo",
				request(new StringPartMessage("{}"), new ByteArrayPartMessage("doc.bin", "DATA".getBytes(StandardCharsets.UTF_8))));

		String echoed = ((StringPartMessage) response.getPartMessage()).getMessage();
		// The boundary parameter, a part named "<json>" for the string part and a part both named
		// and filed as "doc.bin" show the multipart layout.
		assertTrue(echoed.startsWith("multipart/form-data; boundary="), echoed);
		assertTrue(echoed.contains("name=\"<json>\""), echoed);
		assertTrue(echoed.contains("name=\"doc.bin\"; filename=\"doc.bin\""), echoed);
		assertTrue(echoed.contains("DATA"), echoed);
	}

	@Test
	void aFilePartGoesOutAsBinaryUnderItsName(@TempDir Path dir) throws Exception {
		// The file on disk is report.txt, yet the assertion expects the part under the name given
		// to FilePartMessage.
		Path file = Files.write(dir.resolve("report.txt"), "FILE".getBytes(StandardCharsets.UTF_8));
		ResponseMessage response = template.sendAndReceive(ResponseMessage.class, base + "/echo",
				request(new FilePartMessage("doc.pdf", file.toFile())));

		String echoed = ((StringPartMessage) response.getPartMessage()).getMessage();
		// Even this .txt file is declared application/octet-stream inside the multipart body.
		assertTrue(echoed.contains("name=\"doc.pdf\"; filename=\"doc.pdf\"\r\nContent-Type: application/octet-stream"), echoed);
	}

	@Test
	void aReplyThatIsNotTextComesBackAsBytes() throws Exception {
		ResponseMessage response = template.sendAndReceive(ResponseMessage.class, base + "/bytes", request(new StringPartMessage("{}")));

		// An application/octet-stream reply is kept as raw bytes.
		assertArrayEquals(new byte[] { 1, 2, 3 }, ((ByteArrayPartMessage) response.getPartMessage()).getData());
		response = template.sendAndReceive(ResponseMessage.class, base + "/bare", request(new StringPartMessage("{}")));
		// A reply with no Content-Type also falls back to bytes.
		assertArrayEquals(new byte[] { 4 }, ((ByteArrayPartMessage) response.getPartMessage()).getData());
		response = template.sendAndReceive(ResponseMessage.class, base + "/empty", request(new StringPartMessage("{}")));
		// A 204 gives an empty, non-null byte array rather than a string part.
		assertArrayEquals(new byte[0], ((ByteArrayPartMessage) response.getPartMessage()).getData());
	}

	@Test
	void failuresCarryTheirCode() throws Exception {
		// A 500 status maps to PROTOCOL_STATE_ERROR.
		assertEquals(DocumentExceptionCode.PROTOCOL_STATE_ERROR, assertThrows(DocumentClientException.class,
				() -> template.sendAndReceive(ResponseMessage.class, base + "/fail", request(new StringPartMessage("{}")))).getExceptionCode());
		// A request with no parts is refused as INVALID_ARGUMENT.
		assertEquals(DocumentExceptionCode.INVALID_ARGUMENT, assertThrows(DocumentClientException.class,
				() -> template.sendAndReceive(ResponseMessage.class, base + "/echo", request())).getExceptionCode());

		int closedPort;
		// Opening and at once closing a socket on a free port leaves a port with nothing
		// listening, so the connection attempt on 320 fails as PROTOCOL_HOST_CONNECT_EXCEPTION.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		String nothingListening = "http://127.0.0.1:" + closedPort + "/echo";
		assertEquals(DocumentExceptionCode.PROTOCOL_HOST_CONNECT_EXCEPTION, assertThrows(DocumentClientException.class,
				() -> template.sendAndReceive(ResponseMessage.class, nothingListening, request(new StringPartMessage("{}")))).getExceptionCode());
	}

	@Test
	void aMessageResponseParsesJsonOrKeepsBytes() throws Exception {
		MessageResponse response = new MessageResponse();
		// A JSON content type marks the data as formed and parses it into a node tree read through
		// getMessage.
		response.setResult(new ByteArrayInputStream("{\"a\":1}".getBytes(StandardCharsets.UTF_8)), "application/json; charset=UTF-8");
		assertTrue(response.isFormedData());
		assertEquals(1, response.getMessage().get("a").getIntValue());

		// The same object, given an image type, reports unformed data and keeps the raw bytes.
		response.setResult(new ByteArrayInputStream(new byte[] { 9 }), "image/png");
		assertFalse(response.isFormedData());
		assertArrayEquals(new byte[] { 9 }, response.getData());

		// A content type of just "json" still triggers parsing, so the malformed input fails as
		// JSON_PROCESSING_EXCEPTION.
		assertEquals(DocumentExceptionCode.JSON_PROCESSING_EXCEPTION, assertThrows(DocumentClientException.class,
				() -> response.setResult(new ByteArrayInputStream("{broken".getBytes(StandardCharsets.UTF_8)), "json")).getExceptionCode());
	}
}

/*
 * Checks LocalFileDownloadService against files in a temporary directory, with the base path
 * passed in each file object. downloadAtByteBuffer fills the file's byte array and size, and
 * downloadAtOnce gives a stream and the size. Both throw FileNotFoundException for names that
 * leave the base path, an empty name, or a missing file.
 */
package com.galvetia.bizmob.web;

import static com.galvetia.bizmob.web.WebTestContext.context;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.galvetia.bizmob.hybrid.server.web.model.AbstractFile;
import com.galvetia.bizmob.hybrid.server.web.model.AttachmentFile;
import com.galvetia.bizmob.hybrid.server.web.service.LocalFileDownloadService;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.commons.io.IOUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LocalFileDownloadServiceTest {

	private static final byte[] DATA = "file data".getBytes(StandardCharsets.UTF_8);

	@Test
	void aFileIsReadWholeAndAsAStream(@TempDir Path dir) throws Exception {
		Files.write(dir.resolve("a.txt"), DATA);
		LocalFileDownloadService service = context().getBean(LocalFileDownloadService.class);

		// The arguments are the file name, then the base directory.
		AbstractFile whole = new AbstractFile("a.txt", dir.toString());
		service.downloadAtByteBuffer(whole);
		assertArrayEquals(DATA, whole.getFileByteArray());
		assertEquals(DATA.length, whole.getFileSize());

		AttachmentFile streamed = new AttachmentFile("a.txt", dir.toString(), "P1", "S1", "1");
		service.downloadAtOnce(streamed);
		// try-with-resources closes the stream the service opened.
		try (InputStream in = streamed.getInputStream()) {
			assertArrayEquals(DATA, IOUtils.toByteArray(in));
		}
		assertEquals(DATA.length, streamed.getFileSize());
	}

	@Test
	void aNameOutsideTheBasePathIsRefused(@TempDir Path dir) throws Exception {
		Path base = Files.createDirectories(dir.resolve("base"));
		// secret.txt sits next to base, so only "../secret.txt" can reach it.
		Files.write(dir.resolve("secret.txt"), DATA);
		LocalFileDownloadService service = context().getBean(LocalFileDownloadService.class);

		// The file exists, but "../" leads outside the base path, so both methods refuse it.
		assertThrows(FileNotFoundException.class, () -> service.downloadAtOnce(new AbstractFile("../secret.txt", base.toString())));
		assertThrows(FileNotFoundException.class, () -> service.downloadAtByteBuffer(new AbstractFile("../secret.txt", base.toString())));
		// An empty name would name the base directory itself, and it is refused.
		assertThrows(FileNotFoundException.class, () -> service.downloadAtOnce(new AbstractFile("", base.toString())));
		assertThrows(FileNotFoundException.class, () -> service.downloadAtByteBuffer(new AbstractFile("missing.txt", base.toString())));
	}
}

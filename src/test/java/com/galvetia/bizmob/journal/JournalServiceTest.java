/*
 * Runs the journal services inside the shared web test context, autowiring each by hand so it
 * writes through that context's database, then counts BIZMOB_JOURNAL rows by TR_CODE. The queued
 * service holds records until flush or until its queue reaches a fill threshold, the integration
 * service writes or not according to Smart's base config, and the console service prints each
 * record to System.out. Each test uses its own TR_CODE so rows from other tests do not change its
 * counts.
 */
package com.galvetia.bizmob.journal;

import static com.galvetia.bizmob.web.WebTestContext.context;
import static com.galvetia.bizmob.web.WebTestContext.db;
import static com.galvetia.bizmob.web.WebTestContext.firstRow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvetia.bizmob.common.Smart;
import com.galvetia.bizmob.common.model.BaseConfig;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** The journal services over the web application's GenericDBDaoImpl and its journal table. */
class JournalServiceTest {

	private static JournalInfo journal(String trCode, long trId) {
		// Only the transaction id and TR code vary; the null session and user ids show up as
		// "Unknown" in the table.
		return new JournalInfo(trId, null, "dev-1", trCode, "", 1000L, 10, true, null, null, null, "10.0.0.1", "10.0.0.2", null, null);
	}

	private static int rows(String trCode) throws Exception {
		return db().queryForObject("SELECT COUNT(*) FROM BIZMOB_JOURNAL WHERE TR_CODE = ?", Integer.class, trCode);
	}

	private static <T> T wired(T service) throws Exception {
		// Injects the context's beans into an object Spring did not create.
		context().getAutowireCapableBeanFactory().autowireBean(service);
		return service;
	}

	@Test
	void queuedJournalsReachTheTableWhenFlushed() throws Exception {
		QueuedDBJournalService service = wired(new QueuedDBJournalService(10));
		service.keep(journal("QJ0001", 1));
		service.keep(journal("QJ0001", 2));
		// Kept records are not written until the queue is flushed.
		assertEquals(0, rows("QJ0001"));

		service.flush();

		assertEquals(2, rows("QJ0001"));
		// Null session and user ids are stored as "Unknown" next to the given device id and server
		// IP.
		assertEquals(Arrays.asList("Unknown", "dev-1", "Unknown", "10.0.0.1"),
				firstRow("SELECT SESSION_ID, DEVICE_ID, USER_ID, SERVER_IP FROM BIZMOB_JOURNAL WHERE TR_CODE = 'QJ0001'"));
	}

	@Test
	void aQueueFlushesItselfWhenFourFifthsFull() throws Exception {
		QueuedDBJournalService service = wired(new QueuedDBJournalService(5));
		for (int i = 1; i <= 3; i++) {
			service.keep(journal("QJ0002", i));
		}
		assertEquals(0, rows("QJ0002"));
		// With capacity 5, three records stay queued, and the fourth, reaching four fifths,
		// flushes all four at once.
		service.keep(journal("QJ0002", 4));
		assertEquals(4, rows("QJ0002"));
	}

	@Test
	void theIntegrationServiceFollowsTheJournalSetting() throws Exception {
		IntegrationJournalService on = wired(new IntegrationJournalService());
		on.setQueueSize("5");
		// The queue size must be set before init; with size 5 the fourth record is written without
		// an explicit flush.
		on.init();
		for (int i = 1; i <= 4; i++) {
			on.keep(journal("IJ0001", i));
		}
		assertEquals(4, rows("IJ0001"));

		BaseConfig shipped = Smart.getBaseConfig();
		// A default BaseConfig turns journaling off, so nothing is written even after flush;
		// finally restores the shipped config for later tests.
		Smart.setBaseConfig(new BaseConfig());
		try {
			IntegrationJournalService off = wired(new IntegrationJournalService());
			off.setQueueSize("5");
			off.init();
			for (int i = 1; i <= 4; i++) {
				off.keep(journal("IJ0002", i));
			}
			off.flush();
			assertEquals(0, rows("IJ0002"));
		} finally {
			Smart.setBaseConfig(shipped);
		}
	}

	@Test
	void theConsoleJournalPrintsEachRecord() {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// System.out is redirected with autoflush and restored in finally, even if keep throws.
		System.setOut(new PrintStream(printed, true));
		try {
			new ConsoleJournalService().keep(journal("CJ0001", 7));
		} finally {
			System.setOut(out);
		}
		String line = new String(printed.toByteArray(), StandardCharsets.UTF_8);
		// The line begins with the console prefix and the record's toString, where the null user
		// id prints as Unknown.
		assertTrue(line.startsWith("[Console Journal]JournalInfo [userId=Unknown, time=1000, deviceId=dev-1, trCode=CJ0001"), line);
		assertTrue(line.contains("transactionId=7"), line);
	}
}

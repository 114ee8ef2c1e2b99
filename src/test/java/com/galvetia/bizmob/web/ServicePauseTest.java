/*
 * Checks ServicePauseInterceptorService, which decides from an XML properties file whether a
 * trcode may run at a given time; isResult true means it may. Each test copies the shipped
 * servicePauseInterceptorConfig.xml, with some entries replaced, into a temp file and builds a new
 * service on it. The tests cover one-time windows, weekly windows, the stop list, reloading after
 * an edit, and what happens when a date or time fails to parse.
 */
package com.galvetia.bizmob.web;

import static com.galvetia.bizmob.web.WebTestContext.WEBAPP;
import static com.galvetia.bizmob.web.WebTestContext.context;
import static com.galvetia.bizmob.web.WebTestContext.reply;
import static com.galvetia.bizmob.web.WebTestContext.tr;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.galvetia.bizmob.hybrid.server.web.control.JsonMessageController;
import com.galvetia.bizmob.hybrid.server.web.model.ServicePauseInfo;
import com.galvetia.bizmob.hybrid.server.web.service.ServicePauseInterceptorService;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.FileTime;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.util.Date;
import java.util.Locale;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.test.util.ReflectionTestUtils;

class ServicePauseTest {

	/**
	 * One hour in milliseconds: 3600 * 1000 = 3,600,000.
	 */
	private static final long HOUR = 3600 * 1000L;
	private static final String EVERY_DAY = "SUN,MON,TUE,WED,THU,FRI,SAT";

	/**
	 * JUnit fills this with a new directory for each test.
	 */
	@TempDir
	Path dir;

	/** The shipped settings with some entries changed. */
	private static String settings(String... entries) throws Exception {
		// Entries come in key/value pairs. Each pair replaces the text of that key's entry through
		// a regex, so a key absent from the file changes nothing.
		String xml = new String(Files.readAllBytes(Paths.get(WEBAPP, "WEB-INF/bizmob/custom/config/servicePauseInterceptorConfig.xml")),
				StandardCharsets.UTF_8);
		for (int i = 0; i < entries.length; i += 2) {
			xml = xml.replaceAll("<entry key=\"" + entries[i] + "\">[^<]*</entry>", "<entry key=\"" + entries[i] + "\">" + entries[i + 1] + "</entry>");
		}
		return xml;
	}

	private ServicePauseInterceptorService service(String... entries) throws Exception {
		Path config = Files.write(Files.createTempFile(dir, "pause", ".xml"), settings(entries).getBytes(StandardCharsets.UTF_8));
		ServicePauseInterceptorService service = new ServicePauseInterceptorService();
		// The service is built outside the container, so autowireBean injects its dependencies,
		// and init() is called by hand once the path is set.
		context().getAutowireCapableBeanFactory().autowireBean(service);
		service.setServicePausePropPath(config.toString());
		service.init();
		return service;
	}

	private static String minutes(long time) {
		// Minute precision, e.g. 202401011230, the format written into startDate and endDate.
		return new SimpleDateFormat("yyyyMMddHHmm").format(new Date(time));
	}

	@Test
	void theShippedSettingsPauseNothing() throws Exception {
		assertTrue(context().getBean(ServicePauseInterceptorService.class).isServicePauseStatus(new Date(), "LOGIN", Locale.KOREA).isResult());
	}

	@Test
	void aOneTimeWindowPausesItsTrCodes() throws Exception {
		long now = System.currentTimeMillis();
		// The window runs from one hour before now to one hour after.
		ServicePauseInterceptorService service = service("isService", "true", "startDate", minutes(now - HOUR),
				"endDate", minutes(now + HOUR), "pauseTrList", "T1,T2");

		// Lowercase t2 matches T2 in pauseTrList, so the match ignores case.
		ServicePauseInfo paused = service.isServicePauseStatus(new Date(now), "t2", Locale.KOREA);
		assertFalse(paused.isResult());
		assertTrue(paused.getComment().startsWith("서비스 점검 중입니다. ("), paused.getComment());
		assertFalse(paused.getComment().contains("#"), paused.getComment());

		// A trcode outside the list, or a time two hours later and past the window, may run.
		assertTrue(service.isServicePauseStatus(new Date(now), "T3", Locale.KOREA).isResult());
		assertTrue(service.isServicePauseStatus(new Date(now + 2 * HOUR), "T1", Locale.KOREA).isResult());
	}

	@Test
	void aOneTimeWindowWithADateThatFailsToParseIsOff() throws Exception {
		// An unparseable startDate turns the one-time window off instead of pausing.
		assertTrue(service("isService", "true", "startDate", "soon").isServicePauseStatus(new Date(), "T1", Locale.KOREA).isResult());
	}

	@Test
	void anEditOfTheSettingsTakesEffectWhileRunning() throws Exception {
		ServicePauseInterceptorService service = service();
		assertTrue(service.isServicePauseStatus(new Date(), "STOP01", Locale.KOREA).isResult());

		Path config = Paths.get(service.getServicePausePropPath());
		// Rewrites the file with a leading byte order mark, the stop list on, and a broken
		// one-time window. The stop list must still take effect despite the BOM and the bad date.
		Files.write(config, ("\uFEFF" + settings("isStopTrService", "true", "stopTrList", "STOP01", "isService", "true", "startDate", "soon"))
				.getBytes(StandardCharsets.UTF_8));
		// The modification time is moved a minute ahead so that it differs from the time seen at
		// init.
		Files.setLastModifiedTime(config, FileTime.fromMillis(System.currentTimeMillis() + 60000));
		// the reloading strategy looks at the file at most every five seconds
		Thread.sleep(5100);
		assertFalse(service.isServicePauseStatus(new Date(), "STOP01", Locale.KOREA).isResult());
		assertTrue(service.isServicePauseStatus(new Date(), "GO0001", Locale.KOREA).isResult());
	}

	@Test
	void aWeeklyWindowPausesOnItsDaysOnly() throws Exception {
		// Waits out 00:00 and 23:59, the edge minutes of the 0000–2359 window, where the window's
		// bounds or a date change during the test could flip the result.
		while (LocalTime.now().getHour() == 0 && LocalTime.now().getMinute() == 0 || LocalTime.now().getHour() == 23 && LocalTime.now().getMinute() == 59) {
			Thread.sleep(1000);
		}
		ServicePauseInfo paused = service("isRepeat", "true", "repeatWeekdays", EVERY_DAY, "repeatStartTime", "0000",
				"repeatEndTime", "2359", "repeatComment", "weekly check").isServicePauseStatus(new Date(), "T1", Locale.KOREA);
		assertFalse(paused.isResult());
		assertEquals("weekly check", paused.getComment());

		// Removes today's upper-cased English short name, e.g. MON, then tidies commas. For
		// example, "SUN,,TUE,..." becomes "SUN,TUE,...", and a leading comma left by SUN is
		// stripped, leaving the other six days.
		String otherDays = EVERY_DAY.replace(new SimpleDateFormat("EEE", Locale.ENGLISH).format(new Date()).toUpperCase(), "");
		assertTrue(service("isRepeat", "true", "repeatWeekdays", otherDays.replace(",,", ",").replaceAll("^,|,$", ""),
				"repeatStartTime", "0000", "repeatEndTime", "2359").isServicePauseStatus(new Date(), "T1", Locale.KOREA).isResult());
	}

	@Test
	void aBrokenWeeklyWindowPausesEverything() throws Exception {
		// An unparseable repeatStartTime pauses every trcode with this comment. The one-time
		// window does the opposite and turns off.
		ServicePauseInfo paused = service("isRepeat", "true", "repeatWeekdays", EVERY_DAY, "repeatStartTime", "later").isServicePauseStatus(new Date(), "T1", Locale.KOREA);
		assertFalse(paused.isResult());
		assertEquals("Incorrected Configuration", paused.getComment());
	}

	@Test
	void theStopListRefusesItsTrCodesThroughTheEndpoint() throws Exception {
		ServicePauseInterceptorService service = service("isStopTrService", "true", "stopTrList", "STOP01");
		assertTrue(service.isServicePauseStatus(new Date(), "GO0001", Locale.KOREA).isResult());

		JsonMessageController controller = context().getBean(JsonMessageController.class);
		// The controller's servicePauseService field is swapped for this service by reflection and
		// restored in finally, so later tests get the shipped one back.
		Object shipped = ReflectionTestUtils.getField(controller, "servicePauseService");
		ReflectionTestUtils.setField(controller, "servicePauseService", service);
		try {
			JsonNode header = reply(tr("STOP01", "{\"header\":{\"trcode\":\"STOP01\"},\"body\":{}}")).get("header");
			assertFalse(header.get("result").booleanValue());
			// This is the same text ErrorMessageDao gives for STOP_TRCODE.
			assertEquals("중지된 서비스입니다.", header.get("error_text").textValue());
		} finally {
			ReflectionTestUtils.setField(controller, "servicePauseService", shipped);
		}
	}
}

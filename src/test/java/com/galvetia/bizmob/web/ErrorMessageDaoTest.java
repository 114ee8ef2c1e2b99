/*
 * Checks ErrorMessageDao lookups. err000, in either case, maps to the session-ended text, and
 * empty or null codes give the generic failure text. Other codes are looked up with the default
 * that is passed in. The one-argument forms differ on an unknown code: getServerMessage gives the
 * generic failure, while getMessage gives an empty string.
 */
package com.galvetia.bizmob.web;

import static com.galvetia.bizmob.web.WebTestContext.context;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.galvetia.bizmob.hybrid.server.web.dao.ErrorMessageDao;

import java.util.Locale;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.springframework.context.support.AbstractMessageSource;

class ErrorMessageDaoTest {

	/**
	 * The generic failure text, which also stands in when a default is empty.
	 */
	private static final String FAILED = "요청 처리에 실패했습니다. 잠시 후에 다시 시도해 주세요.";
	private static final String SESSION_ENDED = "세션이 종료되었습니다. 다시 로그인 해주세요.";

	@Test
	void err000IsTheSessionMessage() throws Exception {
		ErrorMessageDao dao = context().getBean(ErrorMessageDao.class);
		// Lowercase err000 matches too, and the default "other" is ignored.
		assertEquals(SESSION_ENDED, dao.getMessage("err000", "other", Locale.KOREA));
		assertEquals(SESSION_ENDED, dao.getServerMessage("ERR000", "other", Locale.KOREA));
		assertEquals(SESSION_ENDED, dao.getMessage("ERR000"));
		assertEquals(SESSION_ENDED, dao.getServerMessage("ERR000"));
	}

	@Test
	void anEmptyCodeGivesTheGenericFailure() throws Exception {
		ErrorMessageDao dao = context().getBean(ErrorMessageDao.class);
		assertEquals(FAILED, dao.getMessage(null, "other", Locale.KOREA));
		assertEquals(FAILED, dao.getServerMessage("", "other", Locale.KOREA));
		assertEquals(FAILED, dao.getMessage(""));
		assertEquals(FAILED, dao.getServerMessage((String) null));
	}

	@Test
	void aCodeIsLookedUpWithItsDefault() throws Exception {
		ErrorMessageDao dao = context().getBean(ErrorMessageDao.class);
		assertEquals("중지된 서비스입니다.", dao.getServerMessage("STOP_TRCODE", "other", Locale.KOREA));
		assertEquals("중지된 서비스입니다.", dao.getMessage("STOP_TRCODE"));
		// An unknown code returns the given default, while an empty default falls back to the
		// generic failure.
		assertEquals("not found", dao.getServerMessage("T1SVLT0020", "not found", Locale.KOREA));
		assertEquals(FAILED, dao.getMessage("T1SVLT0020", "", Locale.KOREA));
		assertEquals(FAILED, dao.getServerMessage("T1SVLT0020"));
		// The one-argument getMessage gives "" for an unknown code, where getServerMessage gives
		// the generic failure.
		assertEquals("", dao.getMessage("T1SVLT0020"));
	}

	@Test
	void aServerMessageMissingFromTheBundleIsLookedUpByItsLastEightCharacters() throws Exception {
		ErrorMessageDao dao = context().getBean(ErrorMessageDao.class);
		// Spring's AbstractMessageSource uses common messages as a locale-independent fallback, so
		// this adds SUBCODE8 without editing the bundle.
		Properties subCodes = new Properties();
		subCodes.setProperty("SUBCODE8", "by sub code");
		((AbstractMessageSource) context().getBean("displayMessageSource")).setCommonMessages(subCodes);

		// T1SUBCODE8 is not in the bundle, so its last eight characters, SUBCODE8, are looked up
		// instead and find the message just added.
		assertEquals("by sub code", dao.getServerMessage("T1SUBCODE8", "other", Locale.KOREA));
		assertEquals("by sub code", dao.getServerMessage("T1SUBCODE8"));
	}
}

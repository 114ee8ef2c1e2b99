/*
 * Checks SmartUpdaterVersion's comparisons of its app, content and meta versions. The
 * seven-argument constructor takes the app major, minor and build, then content major and minor,
 * then meta major and minor, as the third test's numbers show. isUpdateApp holds only when the
 * argument is strictly newer, and isB2CUpdateApp compares against the B2C fields set on the
 * argument.
 */
package com.galvetia.bizmob.portal.auth.model;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SmartUpdaterVersionTest {

	/**
	 * Sets only the app fields; the content and meta fields stay zero.
	 */
	private static SmartUpdaterVersion app(int major, int minor, int build) {
		return new SmartUpdaterVersion(major, minor, build, 0, 0, 0, 0);
	}

	@Test
	void appVersionsCompareByMajorMinorAndBuild() {
		assertTrue(app(1, 2, 3).isSameApp(app(1, 2, 3)));
		assertFalse(app(1, 2, 3).isSameApp(app(1, 2, 4)));
		// 1.2.3 to 1.10.0 counts as an update, so minor parts compare as numbers (2 < 10), not as
		// text.
		assertTrue(app(1, 2, 3).isUpdateApp(app(1, 10, 0)));
		assertTrue(app(1, 9, 9).isUpdateApp(app(2, 0, 0)));
		assertFalse(app(1, 2, 3).isUpdateApp(app(1, 2, 3)));
		// The major part decides first: 2.0.0 is not updated by 1.999.999.
		assertFalse(app(2, 0, 0).isUpdateApp(app(1, 999, 999)));
	}

	@Test
	void theB2cCheckComparesWithTheB2cVersion() {
		SmartUpdaterVersion latest = app(1, 0, 0);
		latest.setAppB2CMajorVersion(1);
		latest.setAppB2CMinorVersion(0);
		latest.setAppB2CBuildVersion(5);

		assertTrue(app(1, 0, 4).isB2CUpdateApp(latest));
		assertFalse(app(1, 0, 5).isB2CUpdateApp(latest));
		// The plain app check on the same numbers ignores the B2C fields: 1.0.4 against 1.0.0 is
		// no update.
		assertFalse(app(1, 0, 4).isUpdateApp(app(1, 0, 0)));
	}

	@Test
	void metaAndContentVersionsCompareByMajorAndMinor() {
		SmartUpdaterVersion current = new SmartUpdaterVersion(0, 0, 0, 2, 5, 3, 1);

		assertTrue(current.isSameContent(new SmartUpdaterVersion(9, 9, 9, 2, 5, 0, 0)));
		assertTrue(current.isUpdateContent(new SmartUpdaterVersion(0, 0, 0, 3, 0, 0, 0)));
		assertFalse(current.isUpdateContent(new SmartUpdaterVersion(0, 0, 0, 2, 5, 0, 0)));
		assertTrue(current.isSameMeta(new SmartUpdaterVersion(0, 0, 0, 0, 0, 3, 1)));
		assertTrue(current.isUpdateMeta(new SmartUpdaterVersion(0, 0, 0, 0, 0, 3, 2)));
		assertFalse(current.isUpdateMeta(new SmartUpdaterVersion(0, 0, 0, 0, 0, 2, 999)));
	}
}

/*
 * Exercises license reading and the License model. TextLicenseReader and SmartLicense.getLicense
 * take JSON license text plus a hex sign, and SmartLicenseSigner checks the sign. Blank input
 * throws FileNotFoundException, while a sign that fails the check, or unparseable JSON, gives
 * null. The model tests cover expiry by deploy type and date range, and the lookups of server IPs
 * and app keys.
 */
package com.galvetia.bizmob.support.license;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvetia.bizmob.portal.auth.reader.TextLicenseReader;
import com.galvetia.bizmob.support.license.model.License;
import com.galvetia.bizmob.support.license.model.License.ApplicationLicense;

import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The licence check from its refusals: no test here makes a licence that a signer accepts. */
class LicenseTest {

	/**
	 * A TEST deployment valid from 20200101 to 20991231 with user licensing, one server IP and one
	 * app key, in the JSON form the shared ObjectMapper reads.
	 */
	private static final String LICENSE = "{\"license_no\":\"L1\",\"customer_no\":\"C1\",\"deploy_type\":\"TEST\","
			+ "\"validation\":{\"from_license\":\"20200101\",\"to_license\":\"20991231\",\"license_type\":\"user\",\"server_ips\":[\"10.1.1.1\"]},"
			+ "\"app_license\":[{\"app_key\":\"APP1\",\"app_name\":\"first\"}]}";

	@Test
	void blankTextsAreRefused() {
		// Blank input is a thrown error, unlike the bad-sign cases below, which return null.
		assertThrows(FileNotFoundException.class, () -> new TextLicenseReader(" ", "00ff", null).getLicense());
		assertThrows(FileNotFoundException.class, () -> new TextLicenseReader(LICENSE, "", null).getLicense());
	}

	@Test
	void aSignThatDoesNotMatchIsRefused(@TempDir Path dir) throws Exception {
		// A well-formed license whose sign does not verify, and text that is not JSON, both give
		// null rather than an exception.
		assertNull(new TextLicenseReader(LICENSE, "00ff", null).getLicense());
		assertNull(new TextLicenseReader("{not json", "00ff", null).getLicense());

		Path license = Files.write(dir.resolve("license.json"), LICENSE.getBytes(StandardCharsets.UTF_8));
		Path sign = Files.write(dir.resolve("license.sign"), "00ff\n".getBytes(StandardCharsets.UTF_8));
		// The file-based path gives the same null for a sign that fails to verify, here read from
		// a sign file with a trailing newline.
		assertNull(SmartLicense.getLicense(license.toFile(), sign.toFile(), new SmartLicenseSigner(null)));
		assertFalse(new SmartLicenseSigner(null).verify(SmartLicense.getObjectMapper().readValue(LICENSE, License.class), "00ff"));
	}

	@Test
	void aTestLicenceExpiresByItsDatesAndARealOneNever() throws Exception {
		License test = SmartLicense.getObjectMapper().readValue(LICENSE, License.class);
		assertEquals(License.LicenseValidation.TYPE.USER, test.getValidate().getLicenseType());
		assertFalse(test.expired());

		// Today in yyyyMMdd form; a window from today to today is not expired, so both bounds
		// count as valid days.
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		assertFalse(new License("L2", "C1", "TEST", today, today, 1, 1, null, "DEVICE", 0, 0).expired());
		// A January 2020 window has passed, so a TEST license with it is expired.
		assertTrue(new License("L3", "C1", "TEST", "20200101", "20200131", 1, 1, null, "DEVICE", 0, 0).expired());
		// An empty start date makes a TEST license expired.
		assertTrue(new License("L4", "C1", "TEST", "", "20991231", 1, 1, null, "DEVICE", 0, 0).expired());
		// With deploy type "other" and dashed dates, the license also counts as expired.
		assertTrue(new License("L5", "C1", "other", "2020-01-01", "2099-12-31", 1, 1, null, "DEVICE", 0, 0).expired());
		// A lowercase "real" deploy type is never expired, even with a window that has passed, so
		// the type match ignores case.
		assertFalse(new License("L6", "C1", "real", "20200101", "20200131", 1, 1, null, "DEVICE", 0, 0).expired());
	}

	@Test
	void aLicenceListsItsServersAndApps() throws Exception {
		License license = SmartLicense.getObjectMapper().readValue(LICENSE, License.class);
		assertTrue(license.containsIp("10.1.1.1"));
		assertFalse(license.containsIp("10.1.1.2"));
		assertTrue(license.containsApp("APP1"));
		assertFalse(license.containsApp("APP2"));

		// This constructor also takes the app array; its license type is UNLIMIT.
		License local = new License("L7", "C1", "REAL", "", "", 1, 1, new String[] { "127.0.0.1" }, "UNLIMIT", 0, 0,
				new ApplicationLicense[] { new ApplicationLicense("APP2", "second") });
		assertTrue(local.containsIp("10.9.9.9"));
		assertTrue(local.containsApp("APP2"));
		assertFalse(local.containsApp("APP1"));
	}
}

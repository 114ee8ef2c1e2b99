/*
 * Checks the portal authenticators on hand-built DeviceInfo, UserInfo and License objects. A
 * device passes when it is available, approved, and either assigned to a user or public. A user
 * passes on their own device or, when the user is allowed public devices, on a public one. In
 * emulator mode only the user is checked, and failures there return false instead of throwing. A
 * server passes when its IP is listed in a licence that has not expired, and each bad state
 * outside emulator mode is pinned to its own exception type.
 */
package com.galvetia.bizmob.portal.auth.authenticator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvetia.bizmob.portal.auth.model.DeviceInfo;
import com.galvetia.bizmob.portal.auth.model.UserInfo;
import com.galvetia.bizmob.support.license.model.License;

import java.io.FileNotFoundException;
import java.security.GeneralSecurityException;

import org.junit.jupiter.api.Test;

class AuthenticatorTest {

	/** A device as the portal's device service would report it. */
	private static DeviceInfo device(boolean available, String approvalStatus, String userId, String deviceType) {
		DeviceInfo device = new DeviceInfo();
		device.setAvailable(available);
		device.setApprovalStatus(approvalStatus);
		device.setUserId(userId);
		device.setDeviceType(deviceType);
		return device;
	}

	private static UserInfo user(String userId, String userType, boolean publicDevice, boolean unavailable) {
		UserInfo user = new UserInfo();
		user.setUserId(userId);
		user.setUserType(userType);
		user.setPublicDevice(publicDevice);
		user.setUnavailable(unavailable);
		return user;
	}

	@Test
	void anApprovedDeviceOfAUserOrPublicIsAuthenticated() throws Exception {
		// The approval status matches case-insensitively ("end" passes), and the device type does
		// too ("public").
		assertTrue(new DeviceAuthenticator(device(true, "end", "kim", "PRIVATE")).isAuthenticated());
		assertTrue(new DeviceAuthenticator(device(true, "END", "", "public")).isAuthenticated());
		// A private device whose user id is blank fails, while a public device needs no user.
		assertFalse(new DeviceAuthenticator(device(true, "END", " ", "PRIVATE")).isAuthenticated());

		// An unavailable or not-yet-approved device throws IllegalStateException, and a null
		// device FileNotFoundException.
		assertThrows(IllegalStateException.class, () -> new DeviceAuthenticator(device(false, "END", "kim", "PRIVATE")).isAuthenticated());
		assertThrows(IllegalStateException.class, () -> new DeviceAuthenticator(device(true, "START", "kim", "PRIVATE")).isAuthenticated());
		assertThrows(FileNotFoundException.class, () -> new DeviceAuthenticator(null).isAuthenticated());
	}

	@Test
	void aUserIsAuthenticatedOnTheirOwnDeviceOrAnAllowedPublicOne() throws Exception {
		// The device's user id is upper case while the user's is lower case, so the ids are
		// compared ignoring case.
		DeviceInfo kimsDevice = device(true, "END", "KIM", "PRIVATE");
		DeviceInfo publicDevice = device(true, "END", "", "PUBLIC");

		assertTrue(new UserAuthenticator(user("kim", "EMP", false, false), kimsDevice, false).isAuthenticated());
		// A user allowed public devices passes on a public one even with an empty user type; the
		// same device fails on 719 without that permission.
		assertTrue(new UserAuthenticator(user("lee", "", true, false), publicDevice, false).isAuthenticated());
		assertFalse(new UserAuthenticator(user("lee", "EMP", false, false), publicDevice, false).isAuthenticated());
		// Another user's private device fails.
		assertFalse(new UserAuthenticator(user("lee", "EMP", false, false), kimsDevice, false).isAuthenticated());
		// An empty user type fails even on the user's own device.
		assertFalse(new UserAuthenticator(user("kim", "", false, false), kimsDevice, false).isAuthenticated());

		// Outside emulator mode a null device throws IllegalArgumentException; a null user or user
		// id throws FileNotFoundException, and an unavailable user GeneralSecurityException.
		assertThrows(IllegalArgumentException.class, () -> new UserAuthenticator(user("kim", "EMP", false, false), null, false).isAuthenticated());
		assertThrows(FileNotFoundException.class, () -> new UserAuthenticator(null, kimsDevice, false).isAuthenticated());
		assertThrows(FileNotFoundException.class, () -> new UserAuthenticator(user(null, "EMP", false, false), kimsDevice, false).isAuthenticated());
		assertThrows(GeneralSecurityException.class, () -> new UserAuthenticator(user("kim", "EMP", false, true), kimsDevice, false).isAuthenticated());
	}

	@Test
	void onAnEmulatorOnlyTheUserCounts() throws Exception {
		// In emulator mode the null device is accepted, an empty user type is allowed, and
		// getDetails reports "true".
		UserAuthenticator emulator = new UserAuthenticator(user("kim", "", false, false), null, true);
		assertTrue(emulator.isAuthenticated());
		assertEquals("true", emulator.getDetails());
		// A blank user id, an unavailable user and a null user each return false here rather than
		// throw.
		assertFalse(new UserAuthenticator(user(" ", "EMP", false, false), null, true).isAuthenticated());
		assertFalse(new UserAuthenticator(user("kim", "EMP", false, true), null, true).isAuthenticated());
		assertFalse(new UserAuthenticator(null, null, true).isAuthenticated());
	}

	@Test
	void aServerIsAuthenticatedByAnUnexpiredLicenceThatListsItsIp() {
		String[] ips = { "10.1.1.1" };
		// A REAL licence with empty validity fields and a TEST licence whose period has ended,
		// both listing the same single IP.
		License real = new License("L1", "C1", "REAL", "", "", 1, 1, ips, "UNLIMIT", 0, 0);
		License expiredTest = new License("L2", "C1", "TEST", "20200101", "20200131", 1, 1, ips, "UNLIMIT", 0, 0);

		assertTrue(new ServerAuthenticator("10.1.1.1", real).isAuthenticated());
		// An IP the licence does not list fails.
		assertFalse(new ServerAuthenticator("10.1.1.2", real).isAuthenticated());
		// The listed IP still fails once the TEST licence has expired.
		assertFalse(new ServerAuthenticator("10.1.1.1", expiredTest).isAuthenticated());
	}
}

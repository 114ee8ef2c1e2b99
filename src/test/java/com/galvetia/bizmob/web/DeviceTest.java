/*
 * Sends LOGIN and ZZ0005 transactions through WebTestContext and checks how BIZMOB_DEVICE rows
 * change, then calls IBizMOBDeviceService directly. Each test seeds its own user ids and auth
 * numbers. In these tests, a LOGIN with a new device id rewrites the id on the user's private
 * device when its old id matches the reported os_type, otherwise on the public device, and
 * otherwise inserts an ACTIVATE row in BIZMOB_PUBLIC_DEVICE_STATUS. The id prefixes "oldandroid",
 * "ios-" and "andbz-" are chosen so that these matches happen.
 */
package com.galvetia.bizmob.web;

import static com.galvetia.bizmob.web.WebTestContext.context;
import static com.galvetia.bizmob.web.WebTestContext.db;
import static com.galvetia.bizmob.web.WebTestContext.firstRow;
import static com.galvetia.bizmob.web.WebTestContext.register;
import static com.galvetia.bizmob.web.WebTestContext.reply;
import static com.galvetia.bizmob.web.WebTestContext.tr;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.galvetia.bizmob.hybrid.common.json.SimpleJsonResponse;
import com.galvetia.bizmob.hybrid.common.server.MessageObject;
import com.galvetia.bizmob.hybrid.server.web.domain.device.BizMOBDeviceInfo;
import com.galvetia.bizmob.hybrid.server.web.service.IBizMOBDeviceService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Device maintenance on LOGIN and ZZ0005 (BizMOBDeviceInterceptor), and the device service under it. */
class DeviceTest {

	/** A LOGIN business logic that answers the request, or an error for the password "wrong". */
	@BeforeAll
	static void loginLogic() throws Exception {
		// Registered once for the whole class. If body.password is "wrong", it answers with an
		// ERROR message coded LOGIN0001. Otherwise it echoes the request JSON, so the reply body
		// carries the fields that were sent.
		register("LOGIN", (trcode, session, request) -> "wrong".equals(((JsonNode) request.get(MessageObject.MESSAGE_TYPE.JSON)).at("/body/password").textValue())
				? new MessageObject(MessageObject.MESSAGE_TYPE.ERROR, new SimpleJsonResponse(false, "LOGIN0001", "wrong password", null))
				: new MessageObject(MessageObject.MESSAGE_TYPE.JSON, request.get(MessageObject.MESSAGE_TYPE.JSON)));
	}

	/**
	 * Seeds one device row; type is PRIVATE or PUBLIC, and state is END (approved) or START.
	 */
	private static void device(String authNo, String deviceId, String userId, String type, String state) throws Exception {
		db().update("INSERT INTO BIZMOB_DEVICE (DEVICE_AUTH_NO, DEVICE_ID, USER_ID, DEVICE_TYPE, APPROVAL_STATE) VALUES (?, ?, ?, ?, ?)",
				authNo, deviceId, userId, type, state);
	}

	private static void user(String userId) throws Exception {
		// The company id is "C-" plus the user id, so u83 gives C-u83, which the activation row
		// check expects.
		db().update("INSERT INTO BIZMOB_USER (USER_ID, COMPANY_ID) VALUES (?, ?)", userId, "C-" + userId);
	}

	private static String deviceId(String authNo) throws Exception {
		// queryForObject throws if no row has this auth number, so a missing device fails the
		// test.
		return db().queryForObject("SELECT DEVICE_ID FROM BIZMOB_DEVICE WHERE DEVICE_AUTH_NO = ?", String.class, authNo);
	}

	private static JsonNode login(String userId, String deviceId, String osType, String extra) throws Exception {
		// Builds a LOGIN with emulator_flag false. The extra argument is raw JSON appended to the
		// body, so it must start with a comma, e.g. ",\"auth_no\":\"A841\"".
		return reply(tr("LOGIN", "{\"header\":{\"trcode\":\"LOGIN\"},\"body\":{\"emulator_flag\":false,\"user_id\":\"" + userId
				+ "\",\"device_id\":\"" + deviceId + "\",\"os_type\":\"" + osType + "\"" + extra + "}}"));
	}

	@Test
	void loginWithANewDeviceIdMovesTheUsersOldPrivateDevice() throws Exception {
		user("u81");
		device("A811", "oldandroid81", "u81", "PRIVATE", "END");
		device("A812", "oldandroid81p", "u81", "PUBLIC", "END");

		// An android login with a new id rewrites only the private device; the public device keeps
		// its id.
		login("u81", "andbz-81", "android", "");

		assertEquals("andbz-81", deviceId("A811"));
		assertEquals("oldandroid81p", deviceId("A812"));
	}

	@Test
	void loginFallsBackToThePublicDeviceThenToAnActivation() throws Exception {
		user("u82");
		device("A821", "oldandroid82", "u82", "PRIVATE", "END");
		device("A822", "ios-82p", "u82", "PUBLIC", "END");
		// An ios login passes over the private device with the android-style id and takes the
		// public ios device instead.
		login("u82", "iosbz-82", "ios", "");
		assertEquals("oldandroid82", deviceId("A821"));
		assertEquals("iosbz-82", deviceId("A822"));

		user("u83");
		device("A831", "ios-83", "u83", "PRIVATE", "END");
		// No private device matches and there is no public one, so no id changes. A status row is
		// inserted with user, company, device id and ACTIVATE, read here in table column order.
		login("u83", "andbz-83", "android", "");
		assertEquals("ios-83", deviceId("A831"));
		assertEquals(Arrays.asList("u83", "C-u83", "andbz-83", "ACTIVATE"),
				firstRow("SELECT * FROM BIZMOB_PUBLIC_DEVICE_STATUS WHERE DEVICE_ID = 'andbz-83'"));
	}

	@Test
	void loginLeavesDevicesAloneForEmulatorsKnownAuthNumbersOldIdsUnknownUsersAndFailedLogins() throws Exception {
		user("u84");
		device("A841", "oldandroid84", "u84", "PRIVATE", "END");

		// None of the next five logins may touch A841: the emulator flag is set, an auth_no is
		// already given, the new id itself looks old, the user has no BIZMOB_USER row, or the
		// business logic rejects the password.
		reply(tr("LOGIN", "{\"header\":{\"trcode\":\"LOGIN\"},\"body\":{\"emulator_flag\":true,\"user_id\":\"u84\","
				+ "\"device_id\":\"andbz-84\",\"os_type\":\"android\"}}"));
		login("u84", "andbz-84", "android", ",\"auth_no\":\"A841\"");
		login("u84", "oldandroid84b", "android", "");
		login("nobody", "andbz-84", "android", "");
		login("u84", "andbz-84", "android", ",\"password\":\"wrong\"");

		assertEquals("oldandroid84", deviceId("A841"));
		// None of these logins may have inserted an activation row either.
		assertEquals(0, db().queryForObject("SELECT COUNT(*) FROM BIZMOB_PUBLIC_DEVICE_STATUS WHERE DEVICE_ID = 'andbz-84'", Integer.class));
	}

	@Test
	void zz0005MovesAnApprovedOldAndroidDeviceByItsAuthNumber() throws Exception {
		// No user rows are seeded, so ZZ0005 here works from the auth number alone.
		device("A851", "oldandroid85", "u85", "PRIVATE", "END");
		device("A852", "oldandroid85b", "u85", "PRIVATE", "START");
		device("A853", "ios-85", "u85", "PRIVATE", "END");

		// Only A851 has both an old android id and the END state. A852 is still START and A853 has
		// an ios id, so both keep their ids.
		for (String authNo : Arrays.asList("A851", "A852", "A853")) {
			reply(tr("ZZ0005", "{\"header\":{\"trcode\":\"ZZ0005\"},\"body\":{\"auth_no\":\"" + authNo
					+ "\",\"device_id\":\"andbz-" + authNo + "\"}}"));
		}

		assertEquals("andbz-A851", deviceId("A851"));
		assertEquals("oldandroid85b", deviceId("A852"));
		assertEquals("ios-85", deviceId("A853"));
	}

	@Test
	void aSuccessfulLoginReplyCarriesTheAuthNumber() throws Exception {
		user("u86");
		device("A861", "oldandroid86", "u86", "PRIVATE", "END");

		JsonNode reply = login("u86", "andbz-86", "android", "");

		assertTrue(reply.at("/header/result").booleanValue());
		// The request had no auth_no, so the server added it to the reply; it is the auth number
		// of the device the login moved.
		assertEquals("A861", reply.at("/body/auth_no").textValue());
		assertEquals("u86", reply.at("/body/user_id").textValue());
	}

	@Test
	void theDeviceServiceReadsAndWritesTheSchema() throws Exception {
		IBizMOBDeviceService service = context().getBean(IBizMOBDeviceService.class);
		user("u91");
		device("A911", "dev-911", "u91", "PRIVATE", "END");
		device("A912", "dev-912", "u91", "PUBLIC", "START");

		BizMOBDeviceInfo info = service.getDeviceIdByAuthNo("A911");
		assertEquals(Arrays.asList("A911", "dev-911", "u91", "END"),
				Arrays.asList(info.getDeviceAuthNo(), info.getDeviceId(), info.getUserId(), info.getApprovalState()));
		assertEquals(Arrays.asList("A911", "A912"), authNumbers(service.getDeviceListByUserId("u91")));
		// The private and public lists split by DEVICE_TYPE.
		assertEquals(Arrays.asList("A911"), authNumbers(service.getPrivateDeviceListByUserId("u91")));
		assertEquals(Arrays.asList("A912"), authNumbers(service.getPublicDeviceListByUserId("u91")));
		assertEquals(Arrays.asList("A912"), authNumbers(service.getDeviceInfoByDeviceId("dev-912")));
		assertEquals("C-u91", service.getPortalUserInfo("u91").getCompanyId());
		// An unknown user or auth number gives null, not an exception.
		assertNull(service.getPortalUserInfo("nobody"));
		assertNull(service.getDeviceIdByAuthNo("none"));

		// The write methods return the count of affected rows, here 1 each.
		assertEquals(1, service.updateDeviceId("A911", "dev-911b"));
		assertEquals("dev-911b", deviceId("A911"));
		assertEquals(1, service.initDevice("A912"));
		// initDevice nulls the device id, and the row reads as START afterwards; it was seeded as
		// START.
		assertEquals(Arrays.asList(null, "START"), Arrays.asList(deviceId("A912"), service.getDeviceIdByAuthNo("A912").getApprovalState()));
		// The map keys the insert reads are userId, companyId and deviceId.
		HashMap<String, Object> status = new HashMap<String, Object>();
		status.put("userId", "u91");
		status.put("companyId", "C-u91");
		status.put("deviceId", "dev-913");
		assertEquals(1, service.insertPublicDeviceStatusToActivate(status));
		assertEquals("ACTIVATE", db().queryForObject("SELECT STATUS FROM BIZMOB_PUBLIC_DEVICE_STATUS WHERE DEVICE_ID = 'dev-913'", String.class));
	}

	private static List<String> authNumbers(List<BizMOBDeviceInfo> devices) {
		return devices.stream().map(BizMOBDeviceInfo::getDeviceAuthNo).collect(Collectors.toList());
	}
}

/*
 * Looks up update version data: the latest version for a user and device profile, and the
 * check-update flag for an app key.
 */
package com.galvetia.bizmob.portal.auth;

import com.galvetia.bizmob.portal.auth.model.SmartUpdaterVersion;

public interface SmartUpdaterReader {

	SmartUpdaterVersion getLatestVersion(String userId, String osType, String deviceType, String userType, boolean isTester);

	SmartUpdaterVersion getCheckUpdateFlag(String appKey); // 체크업데이트 플래그
}

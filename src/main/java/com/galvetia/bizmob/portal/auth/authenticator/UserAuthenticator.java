/*
 * Authenticates a user on a device. The user is the principal, the device is the credential, and
 * the emulator flag, as a string, is the details. Emulator logins skip device checks and need only
 * an available user with a non-blank id. Real devices go through ordered checks that throw for a
 * missing device, a missing user or a locked account. They then pass for a public device the user
 * may use, or for a device registered to the same user.
 */
package com.galvetia.bizmob.portal.auth.authenticator;

import com.galvetia.bizmob.portal.auth.Authentication;
import com.galvetia.bizmob.portal.auth.model.DeviceInfo;
import com.galvetia.bizmob.portal.auth.model.UserInfo;

import java.io.FileNotFoundException;
import java.security.GeneralSecurityException;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserAuthenticator implements Authentication {
	
	private static Logger logger = LoggerFactory.getLogger(UserAuthenticator.class);
	
	public UserAuthenticator(UserInfo userInfo, DeviceInfo deviceInfo, boolean isEmulator) {
		this.userInfo = userInfo ;
		this.deviceInfo = deviceInfo;
		this.isEmulator = isEmulator;
	}
	
	private UserInfo userInfo ;
	
	private DeviceInfo deviceInfo ;
	
	private boolean isEmulator ;
	
	@Override
	public UserInfo getPrincipal() {
		return this.userInfo;
	}
	
	@Override
	public DeviceInfo getCredentials() {
		return this.deviceInfo;
	}
	
	@Override
	public String getDetails() {
		return String.valueOf(this.isEmulator);
	}

	@Override
	public boolean isAuthenticated() throws FileNotFoundException, IllegalStateException, GeneralSecurityException {
		boolean isAuthenticated = false;
		logger.debug("===== Start::isAuthenticated()");
		logger.debug("  > user Info. : " + userInfo);
		logger.debug("  > device Info. : " + deviceInfo);
		logger.debug("  > isEmulator : " + isEmulator);
		
		// The emulator path never throws: a missing, locked or blank-id user simply yields false.
		if(this.isEmulator) {
			isAuthenticated = (this.userInfo != null && ! this.userInfo.isUnavailable() && StringUtils.isNotBlank( this.userInfo.getUserId() ) );
		} else {
			if(this.deviceInfo == null) {
				logger.warn("Device 정보가 없습니다.");
				throw new IllegalArgumentException("Device Not Found!");
			}
			
			// Only a null user id fails here. A blank id passes on to the matching checks below.
			if(this.userInfo == null || this.userInfo.getUserId() == null) {
				logger.warn("사용자 정보가 없습니다.");
				throw new FileNotFoundException("User Not Found!");
			}
			
			if(this.userInfo.isUnavailable()){
				logger.warn("사용자 계정이 잠겨 있습니다.");
				throw new GeneralSecurityException("The user account is not available.");
			}
			
			// Both sides must agree: the device type must be PUBLIC and the user must carry the
			// public-device permission.
			if("PUBLIC".equalsIgnoreCase(this.deviceInfo.getDeviceType()) && this.userInfo.isPublicDevice()) {
				isAuthenticated = true;
			} else if(StringUtils.isNotBlank( this.userInfo.getUserType() ) && StringUtils.equalsIgnoreCase(this.userInfo.getUserId() , this.deviceInfo.getUserId())){
				isAuthenticated = true;
			}
		}
		
		logger.debug("  > RV(isAuthenticated) : " + isAuthenticated);
		logger.info("End::isAuthenticated() =====");
		
		return isAuthenticated;
	}

}

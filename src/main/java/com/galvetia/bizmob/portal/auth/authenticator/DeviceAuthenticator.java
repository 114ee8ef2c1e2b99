/*
 * Authenticates a mobile device from its registration record. The DeviceInfo given to the
 * constructor is the principal, and credentials and details are always null. isAuthenticated
 * throws when the device is missing or not approved for use. Otherwise it returns true only for a
 * public device or a device bound to a non-blank user id.
 */
package com.galvetia.bizmob.portal.auth.authenticator;

import com.galvetia.bizmob.portal.auth.Authentication;
import com.galvetia.bizmob.portal.auth.model.DeviceInfo;

import java.io.FileNotFoundException;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceAuthenticator implements Authentication {
	
	private static Logger logger = LoggerFactory.getLogger(DeviceAuthenticator.class);

	public DeviceAuthenticator(DeviceInfo deviceInfo) {
		this.deviceInfo = deviceInfo;
	}
	
	private DeviceInfo deviceInfo ;
	
	@Override
	public DeviceInfo getPrincipal() {
		return deviceInfo;
	}

	@Override
	public Object getCredentials() {
		return null;
	}
	
	@Override
	public Object getDetails() {
		return null;
	}

	@Override
	public boolean isAuthenticated() throws FileNotFoundException, IllegalStateException {
		boolean isAuthenticated = false;
		logger.debug("===== Start::isAuthenticated()");
		logger.debug("  > device info. : " + deviceInfo);
		
		if(this.deviceInfo != null) {
			
			// Approval status is compared case-insensitively to "END". A null status fails this
			// test and leads to the IllegalStateException below, as does an unavailable device.
			if( this.deviceInfo.isAvailable() && "END".equalsIgnoreCase( this.deviceInfo.getApprovalStatus() ) ) {
				
				// Example: device type "public" passes even with a blank user id. A personal
				// device whose user id is "  " returns false instead of throwing.
				if( isPublicDevice() || StringUtils.isNotBlank( this.deviceInfo.getUserId() ) ) {
					isAuthenticated = true;
				} else {
					logger.warn("Device 인증에 실패 했습니다.");
					logger.warn(" Device 등록정보 > device_type : " + deviceInfo.getDeviceType() +  ", USER_ID : " + this.deviceInfo.getUserId());
				}
				
				logger.debug("  > RV(isAuthenticated) : " + isAuthenticated);
				logger.info("End::isAuthenticated() =====");
				
				return isAuthenticated;
				
			} else {
				logger.warn("Device 사용 등록이 되지 않았습니다");
				logger.warn(" Device 등록정보 > use_flag : " + this.deviceInfo.isAvailable() +  ", APPROVAL_STATUS : " + this.deviceInfo.getApprovalStatus());
				throw new IllegalStateException("The device is not available.");
			}
			
		} else {
			logger.warn("Device를 찾을 수 없습니다.");
			throw new FileNotFoundException("Device를 찾을 수 없습니다.");
		}
	}
	
	/**
	 * Requires deviceInfo to be non-null, since its device type is read directly.
	 */
	public boolean isPublicDevice() {
		return "PUBLIC".equalsIgnoreCase(this.deviceInfo.getDeviceType()) ;
	}
	
}

package com.galvetia.bizmob.portal.auth.model;

/**
 * Device registration as the portal's device service reports it.
 */
public class DeviceInfo {

	/**
	 * Fields default to false and empty strings, so an unset device reads as unavailable, not
	 * approved and not shared, never as null.
	 */
	private boolean available = false;
	private String approvalStatus = "";
	private String userId = "";
	private String deviceType = "";

	/**
	 * Whether the device is enabled for use.
	 */
	public boolean isAvailable() {
		return available;
	}
	public void setAvailable(boolean available) {
		this.available = available;
	}

	/**
	 * "END" once the device is approved.
	 */
	public String getApprovalStatus() {
		return approvalStatus;
	}
	public void setApprovalStatus(String approvalStatus) {
		this.approvalStatus = approvalStatus;
	}

	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * "PUBLIC" for a shared device.
	 */
	public String getDeviceType() {
		return deviceType;
	}
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
}

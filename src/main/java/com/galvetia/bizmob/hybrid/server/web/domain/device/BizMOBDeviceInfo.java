/*
 * Read-only bean with no setters or constructor, so each field stays null unless the mapper fills
 * it.
 */
package com.galvetia.bizmob.hybrid.server.web.domain.device;

/**
 * <pre>
 * 	BIZMOB 단말기 정보.
 * 	mybatis가 조회 결과로 채운다.
 * </pre>
 */
public class BizMOBDeviceInfo
{
	private String deviceAuthNo;
	private String approvalState;
	private String deviceId;
	private String userId;

	public String getDeviceAuthNo() {
		return deviceAuthNo;
	}

	public String getApprovalState() {
		return approvalState;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getUserId() {
		return userId;
	}
}

package com.galvetia.bizmob.hybrid.server.web.domain.device;

/**
 * <pre>
 * 	BIZMOB 사용자 정보.
 * 	mybatis가 조회 결과로 채운다.
 * </pre>
 */
public class BizMOBUserInfo
{
	/**
	 * Passed on as "companyId" when a public device status is registered.
	 */
	private String companyId;

	public String getCompanyId() {
		return companyId;
	}
}

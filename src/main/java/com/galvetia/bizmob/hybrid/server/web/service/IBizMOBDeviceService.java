/*
 * Declares the device and portal-user lookups and updates that the device interceptor uses to move
 * a registered device onto a new device id at ZZ0005 and after a successful LOGIN.
 */
package com.galvetia.bizmob.hybrid.server.web.service;

import com.galvetia.bizmob.hybrid.server.web.domain.device.BizMOBDeviceInfo;
import com.galvetia.bizmob.hybrid.server.web.domain.device.BizMOBUserInfo;

import java.util.HashMap;
import java.util.List;

/**
 * <pre>
 * 	BIZMOB Device Service Interface.
 * 	비즈니스 로직을 처리하는 서비스단.
 * </pre>
 *
 * @see BizMOBDeviceServiceImpl
 */
public interface IBizMOBDeviceService 
{

	public BizMOBDeviceInfo getDeviceIdByAuthNo(String authNo);
	
	/**
	 * Callers use the returned row count differently: ZZ0005 logs success only when it is exactly
	 * 1, while the LOGIN path treats any count above 0 as done and stops searching.
	 */
	public int updateDeviceId(String authNo, String deviceId);
	
	public List<BizMOBDeviceInfo> getDeviceListByUserId(String userId);
	
	public List<BizMOBDeviceInfo> getPrivateDeviceListByUserId(String userId);
	
	public List<BizMOBDeviceInfo> getPublicDeviceListByUserId(String userId);
	
	public int initDevice(String deviceNo);
	
	public List<BizMOBDeviceInfo> getDeviceInfoByDeviceId(String deviceId);
	
	/**
	 * The LOGIN path fills the map with the keys userId, companyId and deviceId.
	 */
	public int insertPublicDeviceStatusToActivate(HashMap<String, Object> param);
	
	public BizMOBUserInfo getPortalUserInfo(String userId);
}

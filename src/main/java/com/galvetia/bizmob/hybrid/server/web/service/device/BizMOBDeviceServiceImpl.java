/*
 * Implements the device service by passing each call unchanged to the mybatis device mapper and
 * returning its result as is, so nulls, empty lists and row counts reach callers directly. The
 * class-level Transactional annotation wraps each public method call in a Spring transaction,
 * which a runtime exception from the mapper rolls back.
 */
package com.galvetia.bizmob.hybrid.server.web.service.device;

import com.galvetia.bizmob.hybrid.server.web.domain.device.BizMOBDeviceInfo;
import com.galvetia.bizmob.hybrid.server.web.domain.device.BizMOBUserInfo;
import com.galvetia.bizmob.hybrid.server.web.persistence.BizMOBDeviceMapper;
import com.galvetia.bizmob.hybrid.server.web.service.IBizMOBDeviceService;

import java.util.HashMap;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <pre>
 * 	BIZMOB Device Service Implements.
 * 	BIZMOB Device Interface를 구현.
 * </pre>
 *
 * @see IBizMOBDeviceService
 */
@Service
@Transactional
public class BizMOBDeviceServiceImpl implements IBizMOBDeviceService 
{

	@Autowired
	private BizMOBDeviceMapper bizMOBDeviceMapper;
	
	/**
	 * A null result is returned as is; preHandleZZ0005 then skips the device id update.
	 */
	@Override
	public BizMOBDeviceInfo getDeviceIdByAuthNo(String authNo)
	{
		return bizMOBDeviceMapper.selectDeviceIdByAuthNo(authNo);
	}
	
	/**
	 * The mapper's affected-row count is returned unchanged; callers read 1 or more as a
	 * successful rebind.
	 */
	@Override
	public int updateDeviceId(String authNo, String deviceId)
	{
		return bizMOBDeviceMapper.updateDeviceId(authNo, deviceId);
	}
	
	@Override
	public List<BizMOBDeviceInfo> getDeviceListByUserId(String userId) {
		return bizMOBDeviceMapper.getDeviceListByUserId(userId);
	}	
	
	@Override
	public List<BizMOBDeviceInfo> getPrivateDeviceListByUserId(String userId) {
		return bizMOBDeviceMapper.getPrivateDeviceListByUserId(userId);
	}	
	
	@Override
	public List<BizMOBDeviceInfo> getPublicDeviceListByUserId(String userId) {
		return bizMOBDeviceMapper.getPublicDeviceListByUserId(userId);
	}
	
	@Override
	public int initDevice(String deviceNo)
	{
		return bizMOBDeviceMapper.initDevice(deviceNo);
	}
	
	/**
	 * A null or empty list passes through; postHandleLOGIN reads either as a device id not yet
	 * registered.
	 */
	@Override
	public List<BizMOBDeviceInfo> getDeviceInfoByDeviceId(String deviceId) {
		return bizMOBDeviceMapper.getDeviceInfoByDeviceId(deviceId);
	}
	
	@Override
	public int insertPublicDeviceStatusToActivate(HashMap<String, Object> param) {
		return bizMOBDeviceMapper.insertPublicDeviceStatusToActivate(param);
	}
	
	@Override
	public BizMOBUserInfo getPortalUserInfo(String userId) {
		return bizMOBDeviceMapper.getPortalUserInfo(userId);
	}
}

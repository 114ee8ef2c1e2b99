package com.galvetia.bizmob.portal.auth.service;

import java.util.HashMap;

import org.springframework.stereotype.Service;

/**
 * The bean name is declared on the interface, so implementations must be registered separately to
 * be injected by this name.
 */
@Service("deviceService")
public interface DeviceService {

	/**
	 * 단말 활성화 서비스
	 * 
	 * @param userId
	 * @param deviceId
	 * @param activationKey
	 * @return device activation result
	 * @throws Exception
	 */
	public String activate(String userId, String deviceId, String activationKey) throws Exception ;
	/**
	 * 단말 활성화 서비스
	 * 
	 * @param userId
	 * @param deviceId
	 * @param activationKey
	 * @param osInfoMap : os정보
	 * 
	 * @return device activation result
	 * @throws Exception
	 */
	public String activate(String userId, String deviceId, String activationKey, HashMap<String, Object> osInfoMap) throws Exception;
}

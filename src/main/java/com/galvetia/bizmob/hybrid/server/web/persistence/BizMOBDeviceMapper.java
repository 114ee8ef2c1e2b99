package com.galvetia.bizmob.hybrid.server.web.persistence;

import com.galvetia.bizmob.hybrid.server.web.domain.device.BizMOBDeviceInfo;
import com.galvetia.bizmob.hybrid.server.web.domain.device.BizMOBUserInfo;

import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * <pre>
 * 	BIZMOB Device Mapper Class.
 * 	mybatis를 통해 DB에 접근한다.
 * </pre>
 *
 * @see IBizMOBDeviceService 
 */
@Repository
public interface BizMOBDeviceMapper 
{
	/**
	 * <pre>
	 * 	authNo로 단말기 정보 조회.
	 * 	ZZ0005에서 Device_ID 변경 시 사용한다.
	 * </pre>
	 * @param authNo
	 * @return BizMOBDeviceInfo
	 */
	public BizMOBDeviceInfo selectDeviceIdByAuthNo(@Param("authNo") String authNo);
	
	/**
	 * <pre>
	 * 	device_id update
	 * </pre>
	 * @param authNo
	 * @param deviceId
	 * @return int
	 */
	public int updateDeviceId(@Param("authNo") String authNo, @Param("deviceId") String deviceId);
	
	/**
	 *<pre>
	 * 	BizMOB 디바이스 정보.
	 *</pre>
	 * @param userId
	 */
	public List<BizMOBDeviceInfo> getDeviceListByUserId(@Param("userId") String userId);
	
	/**
	 *<pre>
	 * 	BizMOB 디바이스  정보 ( Private )
	 * 	get Private Device Info By User Id
	 *</pre>
	 * @param userId
	 */
	public List<BizMOBDeviceInfo> getPrivateDeviceListByUserId(@Param("userId") String userId);
	
	/**
	 *<pre>
	 * 	BizMOB 디바이스 정보 ( public device )
	 * 	get Public Device Info By User Id
	 *</pre>
	 * @param userId
	 */
	public List<BizMOBDeviceInfo> getPublicDeviceListByUserId(@Param("userId") String userId);
	
	/**
	 * <pre>
	 * 	디바이스 초기화
	 * </pre>
	 * @param deviceNo
	 */
	public int initDevice(@Param("deviceNo") String deviceNo);
	
	/**
	 *<pre>
	 * 	BizMOB 디바이스 정보.
	 *</pre>
	 * @param deviceId
	 */
	public List<BizMOBDeviceInfo> getDeviceInfoByDeviceId(@Param("deviceId") String deviceId);
	
	/**
	 * <pre>
	 * 	공용 단말기 상태를 활성화로 등록.
	 * </pre>
	 * @param param ( userId, companyId, deviceId )
	 */
	public int insertPublicDeviceStatusToActivate(HashMap<String, Object> param);
	
	/**
	 *<pre>
	 * BizMOB User 정보 얻기위함. getPortalUserInfo By User-Id
	 *</pre>
	 * @param userId
	 */
	public BizMOBUserInfo getPortalUserInfo(@Param("userId") String userId);
	
}

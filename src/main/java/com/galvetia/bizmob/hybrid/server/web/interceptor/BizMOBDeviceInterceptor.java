package com.galvetia.bizmob.hybrid.server.web.interceptor;

import com.galvetia.bizmob.hybrid.server.web.domain.device.BizMOBDeviceInfo;
import com.galvetia.bizmob.hybrid.server.web.domain.device.BizMOBUserInfo;
import com.galvetia.bizmob.hybrid.server.web.service.IBizMOBDeviceService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.ModelAndView;

/**
 * <pre>
 * 	BIZMOB 단말기 유효성 Interceptor Class.
 * </pre>
 */
public class BizMOBDeviceInterceptor implements HandlerInterceptor
{

	private static final Logger logger = LoggerFactory.getLogger(BizMOBDeviceInterceptor.class);
	@Autowired private IBizMOBDeviceService deviceService;
	/**
	 * Prefixes of new-style device ids. The checks compare the first five characters, so both
	 * prefixes must stay five characters long.
	 */
	private final String[] _deviceIdPrefix = {"andbz", "iosbz"};

	@Override
	public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) throws Exception
	{
		logger.debug("BizMOBDeviceInterceptor - afterCompletion");
	}

	@Override
	public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler,
			ModelAndView modelAndView) throws Exception
	{
		logger.debug("BizMOBDeviceInterceptor - postHandle");
		
		ObjectMapper objectMapper = new ObjectMapper();
		// There is no try block in postHandle, so a parse failure or a message without
		// body.device_id propagates to the caller.
		JsonNode messageNode = objectMapper.readTree(request.getParameter("message"));
		String deviceId = messageNode.get("body").get("device_id").getTextValue();
		
		Map<String, Object> model = modelAndView.getModel();
		// The header model entry is round-tripped through JSON text so it can be read as a tree
		// whatever its Java type.
		JsonNode resHeaderNode = objectMapper.readTree(objectMapper.writeValueAsString(model.get("header")));
		boolean result = resHeaderNode.get("result").getBooleanValue();
		if (result) {
			// The LOGIN device maintenance runs only once the login has succeeded, so no device
			// is rebound for a user who was not authenticated.
			if ("LOGIN".equals(messageNode.get("header").get("trcode").getTextValue()))
			{
				boolean postHandleLOGINResult = this.postHandleLOGIN(messageNode);
				if (!postHandleLOGINResult) {
					logger.warn("LOGIN postHandle Fail !");
				}
			}
			// The body is copied into a new node. The model's body is replaced only when auth_no
			// is added.
			ObjectNode resBodyNode = (ObjectNode)objectMapper.readTree(objectMapper.writeValueAsString(model.get("body")));
			
			List<BizMOBDeviceInfo> deviceInfo = deviceService.getDeviceInfoByDeviceId(deviceId);
			if (deviceInfo != null && deviceInfo.size() > 0) {
				// When several rows share the device id, the first row's auth number is returned.
				resBodyNode.put("auth_no", deviceInfo.get(0).getDeviceAuthNo());
				
				modelAndView.addObject("body", resBodyNode);
			}
		}
		
	}

	@Override
	public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception
	{
		logger.debug("BizMOBDeviceInterceptor - preHandle");
		
		try {
			ObjectMapper objectMapper = new ObjectMapper();
			String message = request.getParameter("message");
			JsonNode messageNode = objectMapper.readTree(message);
			String trCode = messageNode.get("header").get("trcode").getTextValue();
			
			if ("ZZ0005".equals(trCode))
			{
				// A failed ZZ0005 step is only logged; the request still goes on to the handler.
				boolean preHandleZZ0005Result = this.preHandleZZ0005(messageNode);
				if (!preHandleZZ0005Result) {
					logger.warn("ZZ0005 preHandle Fail !");
				}
			}
		} catch (Exception e) {
			logger.error("BizMOBDeviceInterceptor Error ", e);
			// Returning false stops the handler chain. This happens only when reading the message
			// or its header.trcode throws.
			return false;
		}

		return true;
	}
	
	/**
	 * <pre>
	 * 	ZZ0005 Device Id 정비 작업 수행을 위한 전처리.
	 * 	새 Device Id이고 authNo로 등록된 단말기가 정비 대상이면 Device Id를 업데이트한다.
	 * </pre>
	 * @param messageNode
	 * @return 처리 중 오류가 없으면 true
	 */
	private boolean preHandleZZ0005(JsonNode messageNode) {
		try {
			String authNo = messageNode.get("body").get("auth_no").getTextValue();
			String deviceId = messageNode.get("body").get("device_id").getTextValue();
			
			// 1) new device-id 유무.
			if (this.checkNewDeviceId(deviceId))
			{
				// 2) authNo으로 BizMOB에 정보 유무.
				BizMOBDeviceInfo deviceInfo = deviceService.getDeviceIdByAuthNo(authNo);
				if (deviceInfo != null)
				{
					// 3) 승인 완료(END)되고 old device-id인 단말기만 대상
					if ("END".equals(deviceInfo.getApprovalState()) && this.checkOldDeviceId(deviceInfo.getDeviceId(), "android"))
					{
						// 4) Update
						int updateDeviceId = deviceService.updateDeviceId(authNo, deviceId);
						logger.info("PreHandleZZ0005 - Update Device Id [Result : {}] => auth_no :  {} / oldDeviceId : {} / newDeviceId {} ",
								new Object[]{(updateDeviceId == 1 ? "Success" : "false"), authNo , deviceInfo.getDeviceId(), deviceId});
					}
				}
			}
			
		} catch (Exception e) {
			logger.error("PreHandleZZ0005 Error", e);
			return false;
		}
		return true;
	}
	
	/**
	 * <pre>
	 * 	auth_no가 없거나 unknown인 새 Device Id 단말기 정비.
	 * 	userId로 등록된 단말기 중 OS 타입에 맞는 old deviceId를 찾아 새 Device Id로 업데이트한다.
	 * 
	 * 	1) 개인 단말기
	 * 	2) 공용 단말기
	 * 	3) 둘 다 업데이트되지 않으면 공용 단말기 상태를 활성화로 등록.
	 * 	postHandle calls it once the LOGIN reply says the login succeeded.
	 * </pre>
	 * @param messageNode
	 * @return 처리 중 오류가 없으면 true
	 */
	private boolean postHandleLOGIN(JsonNode messageNode) {
		
		try {
			boolean emulatorFlag = messageNode.get("body").get("emulator_flag").getBooleanValue();
			String deviceId = messageNode.get("body").get("device_id").getTextValue();
			String osType = messageNode.get("body").get("os_type").getTextValue();
			String userId = messageNode.get("body").get("user_id").getTextValue();
			// Empty default, so a missing auth_no counts as not yet maintained.
			String authNo = "";
			JsonNode authNoNode = messageNode.get("body").get("auth_no"); // Auth NO 얻기위한 체크.
			if (authNoNode != null)
				authNo = authNoNode.getTextValue();
			
			// 1) emulator 제외 && new device-id 체크.
			// 2) auth-no 유무 체크 (단말기 정비 완료 유무. 이미 정비된 단말) 
			if (!emulatorFlag && this.checkNewDeviceId(deviceId) && (!this.checkNotEmptyData(authNo) || "unknown".equals(authNo.toLowerCase())))
			{
				// 3) 기등록 단말기 유무 판단.
				List<BizMOBDeviceInfo> registeredDevices = deviceService.getDeviceInfoByDeviceId(deviceId);
				// Only a device id that is not yet registered is maintained; a registered one is
				// left alone.
				if (registeredDevices == null || registeredDevices.size() <= 0)
				{
					// 4) BizMOB User 정보 확인.
					BizMOBUserInfo userInfo = deviceService.getPortalUserInfo(userId);
					if (userInfo != null)
					{
						// Private devices are tried before public ones, and at most one row is
						// updated in total.
						boolean updateFlag = false;
						// 5-1) private 단말기
						//		OS타입으로 비교.
						List<BizMOBDeviceInfo> deviceList = deviceService.getPrivateDeviceListByUserId(userId);
						if (deviceList != null)
						{
							updateFlag = this.updateDevice(deviceList, deviceId, osType);
						}
						
						// 5-2) 위에서 Update 안했을 경우 && public 단말기.
						//		OS타입으로 비교.
						if (!updateFlag) {
							deviceList = deviceService.getPublicDeviceListByUserId(userId);
							if (deviceList != null)
							{
								updateFlag = this.updateDevice(deviceList, deviceId, osType);
							}
						}
						
						// 5-3) 5-1 & 5-2 둘다 Update 안되었을 경우.
						//      공용 단말기 상태를 활성화로 등록.
						if (!updateFlag) {
							// Reached only when no old-id device of the matching OS type exists in
							// either list.
							HashMap<String,Object> param = new HashMap<String,Object>();
							param.put("userId", userId);
							param.put("companyId", userInfo.getCompanyId());
							param.put("deviceId", deviceId);
							deviceService.insertPublicDeviceStatusToActivate(param);
						}
					}
				}
			}
		} catch (Exception e) {
			logger.error("PostHandleLOGIN Error", e);
			return false;
		}
		
		return true;
	}
	
	/**
	 * <pre>
	 * 	목록 중 OS 타입에 맞는 첫 old deviceId 단말기를 새 Device Id로 업데이트.
	 * </pre>
	 * @param deviceList
	 * @param deviceId
	 * @param osType
	 * @return 업데이트되면 true
	 */
	private boolean updateDevice(List<BizMOBDeviceInfo> deviceList, String deviceId, String osType) {
		boolean updateFlag = false;

		try {
			for (BizMOBDeviceInfo deviceInfo : deviceList)
			{
				if (this.checkOldDeviceId(deviceInfo.getDeviceId(), osType))
				{
					String userId = deviceInfo.getUserId();
					int updateResult = deviceService.updateDeviceId(deviceInfo.getDeviceAuthNo(), deviceId);
					if (updateResult > 0)
					{
						updateFlag = true;
						logger.info("Update New Device ID (unknown auth no) :: result = {} , userId = {}, authNo = {} , oldDeviceId = {} , newDeviceId = {}", 
								new Object[]{updateResult, userId, deviceInfo.getDeviceAuthNo(), deviceInfo.getDeviceId(), deviceId});
						// Stops at the first successful update so that only one device takes the
						// new id. A zero result moves on to the next candidate.
						break;
					}
				}
			}
		} catch (Exception e) {
			// A failed update goes to the caller, which then registers no public device.
			throw e;
		}
		
		return updateFlag;
	}
	
	/**
	 * <pre>
	 *	DeviceId, Null Check.
	 * </pre>
	 * @param data
	 * @return null도 빈 문자열도 아니면 true
	 */
	private boolean checkNotEmptyData(String data)
	{
		if (data != null && !"".equals(data)) {
			return true;
		}
		return false;
	}
	
	/**
	 * <pre>
	 *	new DeviceId Check.
	 * </pre>
	 * @param deviceId
	 * @return 새 Device Id 접두어로 시작하면 true
	 */
	private boolean checkNewDeviceId(String deviceId) 
	{
		// An id of one to four characters makes substring throw. The callers' catch blocks turn
		// that into a false result.
		if (this.checkNotEmptyData(deviceId) && Arrays.asList(_deviceIdPrefix).contains(deviceId.substring(0, 5))) {
			return true;
		}
		return false;
	}
	
	/**
	 * <pre>
	 *	old DeviceId Check.
	 * </pre>
	 * @param deviceId
	 * @param osType
	 * @return OS 타입에 맞는 old Device Id이면 true
	 */
	private boolean checkOldDeviceId(String deviceId, String osType)
	{
		// An id with a new prefix is never old. Otherwise an id starting with "ios" (any case) is
		// old for osType ios, and every other id is old for android. Other OS types never match.
		if (this.checkNotEmptyData(deviceId) && Arrays.asList(_deviceIdPrefix).contains(deviceId.substring(0, 5))) {
			return false;
		} else if (this.checkNotEmptyData(deviceId) && "ios".equals(osType.toLowerCase()) && "ios".equals(deviceId.substring(0, 3).toLowerCase())) {
			return true;
		} else if (this.checkNotEmptyData(deviceId) && "android".equals(osType.toLowerCase()) && !"ios".equals(deviceId.substring(0, 3).toLowerCase())) {
			return true;
		}
		
		return false;
	}
	
}

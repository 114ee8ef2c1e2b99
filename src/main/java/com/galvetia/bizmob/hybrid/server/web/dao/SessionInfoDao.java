package com.galvetia.bizmob.hybrid.server.web.dao;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.galvetia.bizmob.common.util.JsonUtil;
import com.galvetia.bizmob.hybrid.common.server.MessageObject;
import com.galvetia.bizmob.hybrid.server.web.exception.SessionTimeoutException;
import com.galvetia.bizmob.session.HttpSmartSession;
import com.galvetia.bizmob.session.ISmartSession;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.support.MessageSourceAccessor;
import org.springframework.stereotype.Repository;

/**
 * 
 * HttpSession 관련 접근 객체 
 */
@Repository
public class SessionInfoDao {
	private static Logger logger = LoggerFactory
			.getLogger(SessionInfoDao.class);
	
	@Autowired
	MessageSourceAccessor sessionManagementSourceAccessor;
	
	/**
	 * 
	 * 사용자의 HttpRequest에서 HttpSession이 있는지 확인 후 반환
	 *
	 * @param request
	 * @param trcode
	 * @return
	 * @throws SessionTimeoutException
	 */
	public HttpSession getHttpSession(HttpServletRequest request, String trcode) throws SessionTimeoutException{
		// false keeps this from creating a session; a null here means the client has none or it
		// expired.
		HttpSession session = request.getSession(false);
		
		//세션을 필요로하는 지 검사
		String checkOption = sessionManagementSourceAccessor.getMessage(trcode, sessionManagementSourceAccessor.getMessage("default"));
		// Only the value "on" (any case) makes a session mandatory; any other value lets a null
		// session through to the caller.
		if(session == null && "on".equalsIgnoreCase(checkOption)){
			//세션이 존재하지 않고, 해당 트렌젝션에서 세션을 필요로 하면 세션 타임아웃 발생시킨다.
			logger.error(trcode+" needs valid session.");
			throw new SessionTimeoutException(trcode+" should be need valid session.");
		}
		return session;
	}
	
	/**
	 * 
	 * HttpSession에 저장해 둔 정보를 Client에 전달 가능하도록 Json으로 반환한다.
	 *
	 * @param sessionID 사용하지 않는다.(HttpSession객체로 처리)
	 * @param request
	 * @param trcode 
	 * @return
	 * @throws SessionTimeoutException
	 */
	public MessageObject getSessionInfoByJson(String sessionID, HttpServletRequest request, String trcode) throws SessionTimeoutException {
		// sessionID is ignored; the session is always taken from the request.
		return getSessionInfoByJson(sessionID, getHttpSession(request, trcode));
	}
	
	public MessageObject getSessionInfoByJson(HttpServletRequest request, String trcode) throws SessionTimeoutException{
		return getSessionInfoByJson(getHttpSession(request, trcode));
	}
	
	/**
	 * 
	 * @param sessionID 사용하지 않는다.(HttpSession객체로 처리)
	 * @param session   기존 생성된 HttpSession
	 * @return 세션 정보를 담은 MessageObject
	 */
	protected MessageObject getSessionInfoByJson(String sessionID, HttpSession session){
		return getSessionInfoByJson(session);
	}
	
	/**
	 * 
	 * @param session 기존 생성된 HttpSession
	 * @return 세션 정보를 담은 MessageObject
	 */
	protected MessageObject getSessionInfoByJson(HttpSession session){
		JsonNodeFactory f = JsonNodeFactory.instance;
		//Json Object
		ObjectNode rootNode = f.objectNode();
		
		// Without a session the JSON still carries "id" = "Unknown" and the current time, so
		// clients always get both keys.
		if(session != null){//세션 있으면
			ISmartSession iSession = new HttpSmartSession(session);
			//id
			JsonUtil.putValue(rootNode, "id", iSession.getId());
			//last수정 시간
			JsonUtil.putValue(rootNode, "lastAccessedTime", iSession.getLastAccessedTime());
			//session 속성
			for (Enumeration names = iSession
					.getAttributeNames(); names.hasMoreElements();) {
				// Session attributes are written after id and lastAccessedTime, so an attribute
				// named "id" or "lastAccessedTime" replaces those values.
				String key = names.nextElement().toString();
				Object obj = iSession.getAttribute(key);
				JsonUtil.putValue(rootNode, key, obj);
			}
		} else{
			
			JsonUtil.putValue(rootNode, "id", "Unknown");
			JsonUtil.putValue(rootNode, "lastAccessedTime", System.currentTimeMillis());
		}
		MessageObject sessionObj = new MessageObject();
		sessionObj.put(MessageObject.MESSAGE_TYPE.JSON, rootNode);
		return sessionObj;
	}
	
	/**
	 * 
	 * HttpSession에 정보를 저장
	 *
	 * @param request
	 * @param trcode 
	 * @param key  
	 * @param value
	 * @throws SessionTimeoutException
	 */
	public void putSessionInfo(HttpServletRequest request, String trcode, String key, Object value) throws SessionTimeoutException {
	    HttpSession session = getHttpSession(request, trcode);
	    // When session checking is off for trcode and no session exists, the value is dropped
	    // silently.
	    if(session != null){
	    	ISmartSession iSession =  new HttpSmartSession(session);
	    	iSession.setAttribute(key, value);	    	
	    }
	}
	
	public Object getSessionInfo(HttpServletRequest request, String key) throws SessionTimeoutException{
		// A null trcode makes the option lookup fall back to the "default" setting.
		return getSessionInfo(request, null, key);
	}
	
	/**
	 * 
	 * HttpSession에 저장한 정보를 가져온다.
	 *
	 * @param request
	 * @param trcode
	 * @param key
	 * @return
	 * @throws SessionTimeoutException 
	 */
	public Object getSessionInfo(HttpServletRequest request, String trcode, String key) throws SessionTimeoutException{
		// getHttpSession may return null when the option is off, and that null is passed into
		// HttpSmartSession here.
		ISmartSession iSession =  new HttpSmartSession(getHttpSession(request, trcode));
		return iSession.getAttribute(key);
	}
	
	/**
	 * 
	 * 해당 Request가 Session를 사용중인지 체크하여 View단에서 사용할 수 있도록 true/false 값을 반환한다.
	 *
	 * @param request
	 * @return
	 */
	public boolean available(HttpServletRequest request){
		HttpSession session = request.getSession(false);
		
		//세션이 없는 경우
		if(session == null){	
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * 
	 * Session을 무효화하여 모든 정보를 지운다. 
	 *
	 * @param request
	 */
	public void clearSession(HttpServletRequest request){
		HttpSession session = request.getSession(false);
		// Does nothing when there is no session; a new session is never created just to invalidate
		// it.
		if(session != null){
			ISmartSession iSession = new HttpSmartSession(session);
			iSession.invalidate();
		}
	}
}

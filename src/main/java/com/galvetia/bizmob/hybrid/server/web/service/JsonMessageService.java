/*
 * The JSON side of MessageBinder, registered as the Spring service "jsonSvc". bind parses request
 * text into a tree, checkAndGetSessionInfo enforces the per-trcode session rule, and checkMessage
 * validates the header and body envelope. dispatch flattens the session into a JSON object,
 * journals it, runs the processor found for the trcode, and always returns a response holding a
 * JSON entry. Error codes are the trcode followed by "SVLT" and a four-digit suffix, e.g. trcode
 * "AB01" with no header gives "AB01SVLT0011".
 */
package com.galvetia.bizmob.hybrid.server.web.service;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.galvetia.bizmob.common.util.JsonUtil;
import com.galvetia.bizmob.common.util.StringUtil;
import com.galvetia.bizmob.hybrid.common.json.SimpleJsonResponse;
import com.galvetia.bizmob.hybrid.common.server.MessageObject;
import com.galvetia.bizmob.hybrid.common.server.MessageProcessor;
import com.galvetia.bizmob.hybrid.server.core.MessageProcessorFactory;
import com.galvetia.bizmob.hybrid.server.web.api.MessageBinder;
import com.galvetia.bizmob.hybrid.server.web.dao.ErrorMessageDao;
import com.galvetia.bizmob.hybrid.server.web.dao.JournalDao;
import com.galvetia.bizmob.hybrid.server.web.exception.SessionTimeoutException;
import com.galvetia.bizmob.hybrid.server.web.model.TransactionInfo;
import com.galvetia.bizmob.session.HttpSmartSession;
import com.galvetia.bizmob.session.ISmartSession;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.support.MessageSourceAccessor;
import org.springframework.stereotype.Service;

@Service("jsonSvc")
public class JsonMessageService implements MessageBinder<JsonNode> {
	
	private static Logger logger = LoggerFactory.getLogger(JsonMessageService.class);
	
	/**
	 * These pieces are concatenated after the trcode to form the error codes returned by
	 * checkMessage and dispatch.
	 */
	static final String _ERROR_PREFIX 			= "SVLT";
	static final String _SYSTEM_EXCEPTION		= "0001";
	static final String _JSON_NO_HEADER 		= "0011";
	static final String _JSON_NO_BODY 			= "0012";
	static final String _EMPTY_BIZ 				= "0020";
	static final String _INVALID_TRCODE			= "0021";
	
	
	static final String _NULL_RESPONSE			= "1000";
	static final String _EMPTY_RESPONSE			= "1001";
	
	@Autowired	MessageProcessorFactory			bizLogicFactory;
	@Autowired	ErrorMessageDao					errorMessageDao;

	@Autowired	MessageSourceAccessor			sessionManagementSourceAccessor;
	
	@Autowired	JournalDao						journalDao;
	
	//JSON 메시지를 파싱한다.
	@Override
	public JsonNode bind(String text) {
		JsonNode rootNode = null;
		
		// Trimmed text of 8 or fewer characters is not parsed and returns null, as does any parse
		// failure; a null text throws NullPointerException, which the generic catch turns into a
		// null return.
		try {
			
			//너무 짧은 JSON 텍스트는 파싱하지 않는다.
			if(text.trim().length() <=8){
				logger.trace("Too short JSON text!");
			}else{				
				rootNode = JsonUtil.getObjectMapper().readTree(text);
				logger.trace("Sucess to parsing Json!");
			}
		} catch (JsonProcessingException e) {
			logger.trace("Failed to parsing Json! Cause: " +  e.getMessage());
		} catch (Exception e) {
			logger.trace( "Failed to parsing Json!", e);
		}
		
		return rootNode;
	}
	
	
	//JSON 메시지 DISPATCHING
	@Override
	public MessageObject dispatch(TransactionInfo info, JsonNode rootNode, ISmartSession session) {
		
		long tID = info.getTransactionId();
		String trcode = info.getTrcode();

		MessageProcessor 	processor 			= null;
		MessageObject 		requestObj		= new MessageObject(MessageObject.MESSAGE_TYPE.JSON, rootNode);
		MessageObject 		sessionObj 		= new MessageObject();
		MessageObject 		responseObj 	= new MessageObject();
		
		ObjectNode objNode = JsonUtil.objectNode();
		// The three base fields are written first and session attributes afterwards, so an
		// attribute named "id", "lastAccessedTime" or "TRANSACTION_ID" overwrites them.
		try{
		objNode.put("id", 					session.getId());
		objNode.put("lastAccessedTime",		session.getLastAccessedTime());
		objNode.put("TRANSACTION_ID", 		tID);//transation ID 추가
		
		Enumeration names = session.getAttributeNames();

		while(names.hasMoreElements()) {
			final String key = names.nextElement().toString();
			Object obj = session.getAttribute(key);
			JsonUtil.putValue(objNode, key, obj);
		}
		}
		catch(Exception e){
			//세션 정보를 가져오지 못하면 기본값을 넣는다.
			objNode.put("id", 					"Unknown");
			// If any session call throws, these three defaults are set; attributes already copied
			// before the failure stay in the object.
			objNode.put("lastAccessedTime", 	System.currentTimeMillis());
			objNode.put("TRANSACTION_ID", 		tID);
		}

		sessionObj.put(MessageObject.MESSAGE_TYPE.JSON, objNode);
		
		
		// Only NoSuchFieldException is caught, and it is treated as an unknown trcode; any other
		// runtime exception from lookup, journaling or processing leaves dispatch.
		try {
			//trcode에 해당하는 구현 class를 가져온다.
			processor = bizLogicFactory.getProcessor(trcode);
			
			//JOURNAL 저장 : Server Request
			journalDao.writeServerRequest(info.getTransactionId(), trcode, info.getServerIp(), info.getClientIp(), sessionObj);
			
			//비지니스 로직을 수행한다.
			responseObj = processor.process(trcode, sessionObj, requestObj);

			//JOURNAL 저장 : Server Response
			journalDao.writeServerResponse(info.getTransactionId(), trcode, info.getServerIp(), info.getClientIp(), sessionObj, responseObj);
			
			logger.trace("{} Finished to run the biz logic : {}", tID, processor.getClass().getSimpleName());
			
		} catch (NoSuchFieldException e) {
			SimpleJsonResponse spRes = new SimpleJsonResponse(false,  trcode+_ERROR_PREFIX+_EMPTY_BIZ, "Valid biz. logic Not Found!",  null);
			logger.warn("{} Failed to get the biz logic for {} !", tID, trcode);

			//JOURNAL 저장 : Server Error 저장
			journalDao.writeError(info.getTransactionId(), trcode, info.getServerIp(), info.getClientIp(), sessionObj, spRes);
			
			// When the lookup fails, responseObj is still the empty object created above, so it
			// carries only this error entry.
			responseObj.put(MessageObject.MESSAGE_TYPE.ERROR, spRes);
		} 
		
		// Both for a processor result without a JSON entry and on the error path, a JSON body
		// holding only the request's header node is added.
		if(!responseObj.containsKey(MessageObject.MESSAGE_TYPE.JSON)) {
			ObjectNode resNode = JsonUtil.objectNode();
			resNode.put("header", JsonUtil.find(rootNode, "header"));
			responseObj.put(MessageObject.MESSAGE_TYPE.JSON, resNode);
		}
		
		return responseObj;
	
	}
	
	
	//JSON 메시지 세션체크를 수행한다.
	@Override
	public ISmartSession checkAndGetSessionInfo(TransactionInfo info, HttpServletRequest request) throws SessionTimeoutException {
		
		long tID = info.getTransactionId();
		String trcode = info.getTrcode();
		
		HttpSession session 	= request.getSession(false);//false=will not created!
		// The option is looked up by trcode, falling back to the "default" entry; only "on" (in
		// any case) makes a session mandatory.
		String checkOption		= sessionManagementSourceAccessor.getMessage(trcode,sessionManagementSourceAccessor.getMessage("default"));
		
		if(session == null && "on".equalsIgnoreCase(checkOption)) {
			
			logger.error("{} {} needs valid session.", tID, trcode);
			logger.trace("{} End::checkAndGetSessionInfo()", tID);
			
			throw new SessionTimeoutException(trcode+" should be need valid session.");
		}
		
		// With no session and checking off, the wrapper is built around a null session.
		return new HttpSmartSession(session);
	}
	
	
	//JSON 메시지 포맷을 검증한다.
	@Override
	public String checkMessage(TransactionInfo info, JsonNode rootNode) {
		
		long tID = info.getTransactionId();
		String trcode = info.getTrcode();

		String errCode = null;
		
		// The checks run in order (header, then body, then trcode match) and the first failure
		// decides the code; null means the message passed, e.g. header.trcode "A" with info trcode
		// "B" gives "BSVLT0021".
		if(JsonUtil.find(rootNode, "header").isMissingNode()) {
			errCode = trcode + _ERROR_PREFIX + _JSON_NO_HEADER;
			logger.error("{} Cannot find header node!", tID );
		} else if(JsonUtil.find(rootNode, "body").isMissingNode()){
			errCode = trcode + _ERROR_PREFIX + _JSON_NO_BODY;
			logger.error("{} Cannot find body node!", tID );
		} else if(StringUtil.notEquals(trcode, JsonUtil.find(rootNode, "/header/trcode").textValue())) {
			errCode = trcode+_ERROR_PREFIX+_INVALID_TRCODE;
			logger.error("{} TRCODE mismatching!", tID);
		}
		
		return errCode;
	}
	
}

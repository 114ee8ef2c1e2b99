package com.galvetia.bizmob.hybrid.server.web.dao;

import com.fasterxml.jackson.databind.JsonNode;
import com.galvetia.bizmob.common.util.StringUtil;
import com.galvetia.bizmob.hybrid.common.json.SimpleJsonResponse;
import com.galvetia.bizmob.hybrid.common.server.MessageObject;
import com.galvetia.bizmob.hybrid.common.server.MessageObject.MESSAGE_TYPE;
import com.galvetia.bizmob.journal.IJournalService;
import com.galvetia.bizmob.journal.JournalInfo;
import com.galvetia.bizmob.session.ISmartSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * Builds JournalInfo records for each stage of a transaction and hands them to the journal
 * service.
 */
@Repository
public class JournalDao {

	private static Logger logger = LoggerFactory.getLogger(JournalDao.class);

	public static final String _UNKNOWN = "Unknown";

	@Autowired
	IJournalService journalService;

	/**
	 * JournalInfo 객체생성후 journalService.keep 호출.
	 * 
	 * @param trID
	 * @param sessionId
	 * @param deviceId
	 * @param trCode
	 * @param userId
	 * @param time
	 * @param type
	 * @param result
	 * @param errorCode
	 * @param errorText
	 * @param infoText
	 * @param serverIP
	 * @param clientIP
	 * @param messageVersion
	 * @param smartVersion
	 */
	void writeJournal(long trID, String sessionId, String deviceId, String trCode, String userId, long time, int type,
			boolean result, String errorCode, String errorText, String infoText, String serverIP, String clientIP,
			String messageVersion, String smartVersion) {
		logger.trace("Start::writeJournal()");
		logger.trace("  > trID : " + trID);
		logger.trace("  > sessionId : " + sessionId);
		logger.trace("  > trCode : " + trCode);
		logger.trace("  > type : " + type);
		logger.trace("  > result : " + result);

		JournalInfo journalInfo = new JournalInfo(trID, sessionId, deviceId, trCode, userId, time, type, result,
				errorCode, errorText, infoText, serverIP, clientIP, messageVersion, smartVersion);

		// What keep does with the record is up to the journal service; this method adds nothing
		// beyond building it.
		journalService.keep(journalInfo);

		logger.trace("End::writeJournal()");

	}

	/**
	 * trcode, serverIP, clientIP 를 기반으로 client request 저장.
	 * 
	 * @param trID
	 * @param trcode
	 * @param serverIP
	 * @param clientIP
	 * @param session
	 */
	public void writeClientRequest(long trID, String trcode, String serverIP, String clientIP, MessageObject session) {

		// Session data must sit under the JSON key; missing "id", "device_id" or "user_id" fields
		// are recorded as null.
		JsonNode sessionNode = (JsonNode) session.get(MESSAGE_TYPE.JSON);
		String sessionId = sessionNode.findPath("id").textValue();
		String deviceId = sessionNode.findPath("device_id").textValue();
		String userId = sessionNode.findPath("user_id").textValue();
		long time = System.currentTimeMillis();
		// Requests always log success; only responses and errors carry a result.
		int type = 10; // client request
		boolean result = true; // DEFAULT
		String errorCode = null;
		String errorText = null;
		String infoText = null;
		String messageVersion = null;
		String smartVersion = null;

		writeJournal(trID, sessionId, deviceId, trcode, userId, time, type, result, errorCode, errorText, infoText,
				serverIP, clientIP, messageVersion, smartVersion);

	}

	/**
	 * trcode, serverIP, clientIP 를 기반으로 client request 저장.
	 * 
	 * @param trID
	 * @param trcode
	 * @param serverIP
	 * @param clientIP
	 * @param session
	 */
	public void writeClientRequest(long trID, String trcode, String serverIP, String clientIP, ISmartSession session) {

		String sessionId = null;
		String deviceId = null;
		String userId = null;

		// Unlike the MessageObject variant, any failure while reading the session sets all three
		// ids to "Unknown" instead of propagating.
		try {
			sessionId = StringUtil.defaultIfBlank(session.getId(), _UNKNOWN);
			// The attributes are cast to String, so a non-String value throws and falls into the
			// catch below.
			deviceId = StringUtil.defaultIfBlank((String) session.getAttribute("device_id"), _UNKNOWN);
			userId = StringUtil.defaultIfBlank((String) session.getAttribute("user_id"), _UNKNOWN);
		} catch (Exception e) {
			sessionId = _UNKNOWN;
			deviceId = _UNKNOWN;
			userId = _UNKNOWN;
		}

		long time = System.currentTimeMillis();

		int type = 10; // client request
		boolean result = true; // DEFAULT
		String errorCode = null;
		String errorText = null;
		String infoText = null;
		String messageVersion = null;
		String smartVersion = null;

		writeJournal(trID, sessionId, deviceId, trcode, userId, time, type, result, errorCode, errorText, infoText,
				serverIP, clientIP, messageVersion, smartVersion);

	}

	/**
	 * trcode, serverIP, clientIP 를 기반으로 server request 저장.
	 * 
	 * @param trID
	 * @param trcode
	 * @param serverIP
	 * @param clientIP
	 * @param session
	 */
	public void writeServerRequest(long trID, String trcode, String serverIP, String clientIP, MessageObject session) {

		// Same session field extraction as writeClientRequest.
		JsonNode sessionNode = (JsonNode) session.get(MESSAGE_TYPE.JSON);
		String sessionId = sessionNode.findPath("id").textValue();
		String deviceId = sessionNode.findPath("device_id").textValue();
		String userId = sessionNode.findPath("user_id").textValue();
		long time = System.currentTimeMillis();
		int type = 18; // server request
		boolean result = true; // DEFAULT
		String errorCode = null;
		String errorText = null;
		String infoText = null;
		String messageVersion = null;
		String smartVersion = null;

		writeJournal(trID, sessionId, deviceId, trcode, userId, time, type, result, errorCode, errorText, infoText,
				serverIP, clientIP, messageVersion, smartVersion);

	}

	/**
	 * trcode, serverIP, clientIP 를 기반으로 server response 저장.
	 * 
	 * @param trID
	 * @param trcode
	 * @param serverIP
	 * @param clientIP
	 * @param session
	 * @param response
	 */
	public void writeServerResponse(long trID, String trcode, String serverIP, String clientIP,
			MessageObject session, MessageObject response) {

		JsonNode sessionNode = (JsonNode) session.get(MESSAGE_TYPE.JSON);
		String sessionId = sessionNode.findPath("id").textValue();
		String deviceId = sessionNode.findPath("device_id").textValue();
		String userId = sessionNode.findPath("user_id").textValue();
		long time = System.currentTimeMillis();

		int type = 20; // server response
		boolean result = true; // DEFAULT
		String errorCode = null;
		String errorText = null;
		String infoText = null;
		String messageVersion = null;
		String smartVersion = null;
		// Result and error fields are taken only from an ERROR entry; without one the response
		// logs as a success with null error fields.
		if (response.containsKey(MESSAGE_TYPE.ERROR)) {
			SimpleJsonResponse res = (SimpleJsonResponse) response.get(MESSAGE_TYPE.ERROR);
			result = res.isResult();
			errorCode = res.getResultCode();
			errorText = res.getResultText();
			infoText = res.getInfoText();
		}

		writeJournal(trID, sessionId, deviceId, trcode, userId, time, type, result, errorCode, errorText, infoText,
				serverIP, clientIP, messageVersion, smartVersion);

	}

	/**
	 * trcode, severIP, clientIP 를 기반으로 client 에 전달될 response 에 기록.
	 * 
	 * @param trID
	 * @param trcode
	 * @param serverIP
	 * @param clientIP
	 * @param session
	 * @param resNode
	 */
	public void writeClientResponse(long trID, String trcode, String serverIP, String clientIP,
			MessageObject session, JsonNode resNode) {

		JsonNode sessionNode = (JsonNode) session.get(MESSAGE_TYPE.JSON);
		String sessionId = sessionNode.findPath("id").textValue();
		String deviceId = sessionNode.findPath("device_id").textValue();
		String userId = sessionNode.findPath("user_id").textValue();

		long time = System.currentTimeMillis();

		int type = 12; // client response
		// A missing or non-boolean "result" in the reply node is logged as false.
		boolean result = resNode.findPath("result").booleanValue();
		// Absent or non-text error fields are logged as null.
		String errorCode = resNode.findPath("error_code").textValue();
		String errorText = resNode.findPath("error_text").textValue();
		String infoText = resNode.findPath("info_text").textValue();
		String messageVersion = null;
		String smartVersion = null;

		writeJournal(trID, sessionId, deviceId, trcode, userId, time, type, result, errorCode, errorText, infoText,
				serverIP, clientIP, messageVersion, smartVersion);

	}

	/**
	 * trcode, severIP, clientIP 를 기반으로 client 에 전달될 response 에 기록.
	 * 
	 * @param trID
	 * @param trCode
	 * @param serverIP
	 * @param clientIP
	 * @param session
	 * @param resNode
	 */
	public void writeClientResponse(long trID, String trCode, String serverIP, String clientIP,
			ISmartSession session, JsonNode resNode) {

		String sessionId = null;
		String deviceId = null;
		String userId = null;

		// Blank or unreadable session values become "Unknown", as in writeClientRequest.
		try {
			sessionId = StringUtil.defaultIfBlank(session.getId(), _UNKNOWN);
			deviceId = StringUtil.defaultIfBlank((String) session.getAttribute("device_id"), _UNKNOWN);
			userId = StringUtil.defaultIfBlank((String) session.getAttribute("user_id"), _UNKNOWN);
		} catch (Exception e) {
			sessionId = _UNKNOWN;
			deviceId = _UNKNOWN;
			userId = _UNKNOWN;
		}

		long time = System.currentTimeMillis();

		int type = 12; // client response
		boolean result = resNode.findPath("result").booleanValue();
		String errorCode = resNode.findPath("error_code").textValue();
		String errorText = resNode.findPath("error_text").textValue();
		String infoText = resNode.findPath("info_text").textValue();
		String messageVersion = null;
		String smartVersion = null;

		writeJournal(trID, sessionId, deviceId, trCode, userId, time, type, result, errorCode, errorText, infoText,
				serverIP, clientIP, messageVersion, smartVersion);

	}

	/**
	 * sessionId, trcode, errorCode를 기반으로 error 기록.
	 * 
	 * @param trID
	 * @param trcode
	 * @param serverIP
	 * @param clientIP
	 * @param session
	 * @param res
	 */
	public void writeError(long trID, String trcode, String serverIP, String clientIP, MessageObject session,
			SimpleJsonResponse res) {

		// The result, code and texts are taken from the given response as is, so result may be
		// true here.
		JsonNode sessionNode = (JsonNode) session.get(MESSAGE_TYPE.JSON);
		String sessionId = sessionNode.findPath("id").textValue();
		String deviceId = sessionNode.findPath("device_id").textValue();
		String userId = sessionNode.findPath("user_id").textValue();

		long time = System.currentTimeMillis();
		int type = JournalInfo._TYPE_SYS_ERROR;
		boolean result = res.isResult();
		String errorCode = res.getResultCode();
		String errorText = res.getResultText();
		String infoText = res.getInfoText();
		String messageVersion = null;
		String smartVersion = null;

		writeJournal(trID, sessionId, deviceId, trcode, userId, time, type, result, errorCode, errorText, infoText,
				serverIP, clientIP, messageVersion, smartVersion);

	}

	/**
	 * trcode, userId, 결과를 기반으로 simple journal 기록.
	 * 
	 * @param trID
	 * @param trcode
	 * @param serverIP
	 * @param clientIP
	 * @param userId
	 * @param result
	 * @param errorCode
	 * @param errorText
	 */
	public void writeSimple(long trID, String trcode, String serverIP, String clientIP, String userId, boolean result,
			String errorCode, String errorText) {

		// The simple record carries no session, device or info data, only the user id and the
		// result passed in.
		int type = 30; // simple

		writeJournal(trID, null, null, trcode, userId, System.currentTimeMillis(), type, result, errorCode, errorText,
				null, serverIP, clientIP, null, null);

	}

	/**
	 * sessionId, trcode, errorCode를 기반으로 error 기록.
	 * 
	 * @param trID
	 * @param trcode
	 * @param serverIP
	 * @param clientIP
	 * @param sessionID
	 * @param res
	 */
	public void writeSessionError(long trID, String trcode, String serverIP, String clientIP, String sessionID,
			SimpleJsonResponse res) {

		// For failures where only a session id is known; device and user stay null.
		String sessionId = sessionID;
		String deviceId = null;
		String userId = null;

		long time = System.currentTimeMillis();

		int type = JournalInfo._TYPE_SYS_ERROR;
		boolean result = res.isResult();
		String errorCode = res.getResultCode();
		String errorText = res.getResultText();
		String infoText = res.getInfoText();
		String messageVersion = null;
		String smartVersion = null;

		writeJournal(trID, sessionId, deviceId, trcode, userId, time, type, result, errorCode, errorText, infoText,
				serverIP, clientIP, messageVersion, smartVersion);

	}

}

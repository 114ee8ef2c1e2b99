/*
 * Holds one journal record: user, device and session ids, transaction code and id, time, type
 * flags, result, error and info text, server and client addresses, and two version strings. It is
 * built either empty or with every field at once. The constructor and the four matching setters
 * replace a null or empty user, device or session id with "Unknown" and a null or empty
 * transaction code with "00000000". All other fields are stored exactly as given.
 */
package com.galvetia.bizmob.journal;

public class JournalInfo {

	/**
	 * Distinct powers of two, so they can be OR-ed into one type value: _TYPE_REQUEST |
	 * _TYPE_CLIENT gives 10, and each bit can still be tested on its own.
	 */
	public static final int _TYPE_SYS_ERROR = 1;
	public static final int _TYPE_REQUEST = 2;
	public static final int _TYPE_RESPONSE = 4;
	public static final int _TYPE_CLIENT = 8;
	public static final int _TYPE_SERVER = 16;
	
	private String userId;
	private long time;
	private String deviceId;
	private String trCode;	
	private int type;
	private String errorCode;
	private String errorText;
	private String infoText;
	private long transactionId;
	private String sessionId;
	private String serverIP;
	private String clientIP;
	private boolean result;
	private String messageVersion;
	private String smartVersion;

	public JournalInfo() {
		super();
	}

	/**
	 * The transaction id comes first, as trID. Only sessionId, deviceId, trCode and userId are
	 * normalized; the other arguments may be stored as null.
	 */
	public JournalInfo(long trID, String sessionId, String deviceId, String trCode, String userId, long time,
			int type, boolean result, String errorCode, String errorText, String infoText, String serverIP, String clientIP, String messageVersion, String smartVersion) {
		super();
		this.transactionId = trID;
		this.sessionId = ((sessionId == null || sessionId.isEmpty()) ? "Unknown" : sessionId);
		this.deviceId = ((deviceId == null || deviceId.isEmpty()) ? "Unknown" : deviceId);
		this.trCode = ((trCode == null || trCode.isEmpty()) ? "00000000" : trCode);
		this.userId = ((userId == null || userId.isEmpty()) ? "Unknown" : userId);
		this.time = time;
		this.type = type;
		this.result = result;
		this.errorCode = errorCode;
		this.errorText = errorText;
		this.infoText = infoText;
		this.serverIP = serverIP;
		this.clientIP = clientIP;
		this.messageVersion = messageVersion;
		this.smartVersion = smartVersion;
	}

	public long getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(long transactionID) {
		this.transactionId = transactionID;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorText() {
		return errorText;
	}

	public void setErrorText(String errorText) {
		this.errorText = errorText;
	}

	public String getInfoText() {
		return infoText;
	}

	public void setInfoText(String infoText) {
		this.infoText = infoText;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		// Same rule as the constructor: null or empty stores "Unknown".
		this.sessionId = ((sessionId == null || sessionId.isEmpty()) ? "Unknown" : sessionId);
	}

	public String getServerIP() {
		return serverIP;
	}

	public void setServerIP(String serverIP) {
		this.serverIP = serverIP;
	}

	public String getClientIP() {
		return clientIP;
	}

	public void setClientIP(String clientIP) {
		this.clientIP = clientIP;
	}

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public String getMessageVersion() {
		return messageVersion;
	}

	public void setMessageVersion(String messageVersion) {
		this.messageVersion = messageVersion;
	}

	public String getSmartVersion() {
		return smartVersion;
	}

	public void setSmartVersion(String smartVersion) {
		this.smartVersion = smartVersion;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		// Null or empty stores "Unknown", matching the constructor.
		this.userId = ((userId == null || userId.isEmpty()) ? "Unknown" : userId);
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		// Null or empty stores "Unknown", matching the constructor.
		this.deviceId = ((deviceId == null || deviceId.isEmpty()) ? "Unknown" : deviceId);
	}

	public String getTrCode() {
		return trCode;
	}

	public void setTrCode(String trCode) {
		// Null or empty stores "00000000", matching the constructor.
		this.trCode = ((trCode == null || trCode.isEmpty()) ? "00000000" : trCode);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("JournalInfo [userId=");
		builder.append(userId);
		builder.append(", time=");
		builder.append(time);
		builder.append(", deviceId=");
		builder.append(deviceId);
		builder.append(", trCode=");
		builder.append(trCode);
		builder.append(", type=");
		builder.append(type);
		builder.append(", errorCode=");
		builder.append(errorCode);
		builder.append(", errorText=");
		builder.append(errorText);
		builder.append(", infoText=");
		builder.append(infoText);
		builder.append(", transactionId=");
		builder.append(transactionId);
		builder.append(", sessionId=");
		builder.append(sessionId);
		builder.append(", serverIP=");
		builder.append(serverIP);
		builder.append(", clientIP=");
		builder.append(clientIP);
		builder.append(", result=");
		builder.append(result);
		builder.append("]");
		return builder.toString();
	}
}

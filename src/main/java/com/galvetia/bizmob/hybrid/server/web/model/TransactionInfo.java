/*
 * An immutable set of one request's identifiers: the numeric transaction id, session id, trcode,
 * server IP and client IP. The service and logging code in this document use it as context.
 */
package com.galvetia.bizmob.hybrid.server.web.model;

public class TransactionInfo {

	private long   transactionId;
	private String sessionId;
	private String trcode;
	private String serverIp;
	private String clientIp;
	
	public TransactionInfo(long transactionId, String sessionId, String trcode, String serverIp, String clientIp) {
		this.transactionId = transactionId;
		this.sessionId = sessionId;
		this.trcode = trcode;
		this.serverIp = serverIp;
		this.clientIp = clientIp;
	}

	public long getTransactionId() {
		return transactionId;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getTrcode() {
		return trcode;
	}

	public String getServerIp() {
		return serverIp;
	}

	public String getClientIp() {
		return clientIp;
	}

	@Override
	public String toString() {		
		// For example, id 12, session "s1", trcode "T01" gives "[transaction : 12] [session : s1]
		// [trcode : T01] ..."; null strings print as "null".
		return String.format("[transaction : %d] [session : %s] [trcode : %s] [server : %s] [client : %s]", transactionId, sessionId, trcode, serverIp, clientIp);
	}
	
	
}

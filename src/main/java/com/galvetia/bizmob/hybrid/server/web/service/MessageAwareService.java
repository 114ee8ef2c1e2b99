/*
 * A logging hook around message handling. before logs the parsed request tree, and after logs the
 * response tree and an end marker, all at debug level and prefixed with the transaction id. The
 * class carries no Spring stereotype annotation in this code.
 */
package com.galvetia.bizmob.hybrid.server.web.service;

import com.fasterxml.jackson.databind.JsonNode;
import com.galvetia.bizmob.hybrid.server.web.api.MessageAware;
import com.galvetia.bizmob.hybrid.server.web.model.TransactionInfo;
import com.galvetia.bizmob.session.ISmartSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageAwareService implements MessageAware {
	
	private static Logger logger = LoggerFactory.getLogger(MessageAwareService.class);
	
	//요청 메시지 출력 
	@Override 
	public void before(TransactionInfo info, String message, JsonNode rootNode, ISmartSession session) {
		// The transaction id falls back to 0 when no info is supplied.
		long tID = info == null ? 0l : info.getTransactionId();
		logger.debug("{} - {}",tID,rootNode.toString());
    }
	
	//응답 메시지 출력 
	@Override
	public void after(TransactionInfo info, JsonNode reqRootNode, JsonNode resRootNode, ISmartSession session) {
		long tID = info == null ? 0l : info.getTransactionId();

		if (resRootNode != null) {
			logger.debug("{}  > RV(message) : {}", tID, resRootNode.toString());
		} else {
			logger.debug("{}  > RV(message) : null", tID);
		}
		
		// With null info this prints "0 Transaction End null >>> null"; otherwise it prints the
		// trcode followed by the info's toString.
		logger.debug("{} Transaction End {}", tID, (info == null ? null : info.getTrcode()) + " >>> " + info);
    }


}

/*
 * Callbacks around business logic. The controller calls before once the message passes
 * checkMessage, and after once dispatch and any session renewal are done.
 */
package com.galvetia.bizmob.hybrid.server.web.api;

import com.fasterxml.jackson.databind.JsonNode;
import com.galvetia.bizmob.hybrid.server.web.model.TransactionInfo;
import com.galvetia.bizmob.session.ISmartSession;

/**
 * 업무 로직 실행 전후에 요청과 응답 메시지를 받는다.
 */
public interface MessageAware {

	public void before(TransactionInfo info, String message, JsonNode rootNode, ISmartSession session);

	/**
	 * resRootNode is null when the processor returned no JSON message.
	 */
	public void after(TransactionInfo info, JsonNode reqRootNode, JsonNode resRootNode, ISmartSession session);
}

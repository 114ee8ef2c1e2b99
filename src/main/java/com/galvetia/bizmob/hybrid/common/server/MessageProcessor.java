package com.galvetia.bizmob.hybrid.common.server;

/**
 * TR Code 하나의 업무 로직. TR Code를 이름으로 하는 Spring bean으로 등록한다.
 */
public interface MessageProcessor {

	/**
	 * @param trcode TR Code
	 * @param session 세션 정보(JSON)
	 * @param request 요청 메시지(JSON)
	 * @return 응답: JSON 메시지, 오류(ERROR) 또는 새 세션 정보(SESSION)
	 */
	public MessageObject process(String trcode, MessageObject session, MessageObject request);
}

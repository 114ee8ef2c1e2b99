package com.galvetia.bizmob.hybrid.server.web.api;

import com.galvetia.bizmob.hybrid.common.server.MessageObject;
import com.galvetia.bizmob.hybrid.server.web.exception.SessionTimeoutException;
import com.galvetia.bizmob.hybrid.server.web.model.TransactionInfo;
import com.galvetia.bizmob.session.ISmartSession;

import javax.servlet.http.HttpServletRequest;

/**
 * 요청 메시지를 해석하고 검증하여 업무 로직에 전달한다.
 */
public interface MessageBinder<T> {

	/**
	 * 메시지 텍스트를 해석한다. 해석할 수 없으면 null.
	 */
	public T bind(String text);

	/**
	 * TR Code에 해당하는 업무 로직을 실행한다.
	 */
	public MessageObject dispatch(TransactionInfo info, T message, ISmartSession session);

	/**
	 * TR Code에 세션이 필요한지 검사하고 세션을 돌려준다.
	 */
	public ISmartSession checkAndGetSessionInfo(TransactionInfo info, HttpServletRequest request) throws SessionTimeoutException;

	/**
	 * 메시지 형식을 검증한다.
	 * @return 오류 코드. 올바르면 null
	 */
	public String checkMessage(TransactionInfo info, T message);
}

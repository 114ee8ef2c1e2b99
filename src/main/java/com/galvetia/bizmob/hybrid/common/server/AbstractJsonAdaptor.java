package com.galvetia.bizmob.hybrid.common.server;

/**
 * 요청을 업무 시스템에 전달하고 그 응답을 돌려주는 어댑터. 구현은 배포하는 쪽에서 제공한다.
 */
public abstract class AbstractJsonAdaptor {

	/**
	 * @param obj REQUEST, SERVER 데이터를 담은 요청
	 * @return RESULT, RESPONSE, META 데이터를 담은 응답
	 */
	public abstract JsonAdaptorObject dispatch(JsonAdaptorObject obj);
}

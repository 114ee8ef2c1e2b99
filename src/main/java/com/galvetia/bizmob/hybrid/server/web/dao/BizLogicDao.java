/*
 * Runs business logic for the hybrid server through two injected beans. executeBizLogic looks up a
 * processor by TR code, runs it, and gives back its result; if that result has no JSON, it builds
 * one carrying the request's header. executeLogin packs the request JSON and a license number into
 * an adaptor object and dispatches it. It then turns the adaptor's RESULT, RESPONSE and META
 * sections into a MessageObject holding either JSON plus a SESSION map, or an ERROR.
 */
package com.galvetia.bizmob.hybrid.server.web.dao;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.galvetia.bizmob.common.util.JsonUtil;
import com.galvetia.bizmob.hybrid.common.json.SimpleJsonResponse;
import com.galvetia.bizmob.hybrid.common.server.AbstractJsonAdaptor;
import com.galvetia.bizmob.hybrid.common.server.JsonAdaptorObject;
import com.galvetia.bizmob.hybrid.common.server.JsonAdaptorObject.TYPE;
import com.galvetia.bizmob.hybrid.common.server.MessageObject;
import com.galvetia.bizmob.hybrid.common.server.MessageObject.MESSAGE_TYPE;
import com.galvetia.bizmob.hybrid.common.server.MessageProcessor;
import com.galvetia.bizmob.hybrid.server.core.MessageProcessorFactory;

import java.util.HashMap;
import java.util.Iterator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Deprecated
@Repository
public class BizLogicDao {

	private static Logger logger = LoggerFactory.getLogger(BizLogicDao.class);

	@Autowired
	MessageProcessorFactory bizLogicFactory;

	@Autowired
	AbstractJsonAdaptor adapterDispatcher;

	/**
	 * TR Code로 일반업무로직 실행
	 * 
	 * @param trcode
	 *            업무로직 호출을 위한 TR Code
	 * @param sessionObj
	 *            세션 정보
	 * @param reqObj
	 *            요청 정보
	 * @return MessageObject 응답 정보
	 * @throws NoSuchFieldException
	 */
	public MessageObject executeBizLogic(String trcode, MessageObject sessionObj, MessageObject reqObj)
			throws NoSuchFieldException {
		logger.trace("Start::executeBizLogic()");

		logger.trace("  > trcode : " + trcode);
		logger.trace("  > sessionObj : " + sessionObj);
		logger.trace("  > reqObj : " + reqObj);

		MessageProcessor processor = null;
		MessageObject res = null;

		processor = bizLogicFactory.getProcessor(trcode);
		// The factory picks the processor by TR code, and the same TR code, session and request
		// are handed to it unchanged.
		res = processor.process(trcode, sessionObj, reqObj);
		logger.info("Run a biz logic : " + processor.getClass().getSimpleName());

		// RV로 json이 세팅되지 않으면, Request의 json header를 사용함
		if (!res.containsKey(MESSAGE_TYPE.JSON)) {
			logger.debug("Handling error...");
			// The fallback response is a new object whose only field is "header", so the client
			// still gets the request's header back.
			ObjectNode resNode = JsonNodeFactory.instance.objectNode();
			JsonNode node = (JsonNode) reqObj.get(MESSAGE_TYPE.JSON);
			// findValue returns the first "header" field found anywhere in the request tree, not
			// only at its top level.
			resNode.put("header", node.findValue("header"));
			res.put(MESSAGE_TYPE.JSON, resNode);
		}

		logger.trace(String.format("  > RV(res) : %s", res));
		logger.trace("End::executeBizLogic()");

		return res;
	}

	/**
	 * 사용자 로그인 요청을 adapterDispatcher로 처리한다.
	 * 
	 * @param reqObj
	 *            요청
	 * @param licenseNo
	 *            라이센스 번호
	 * @return MessageObject 응답 정보
	 * @throws NoSuchFieldException
	 */
	public MessageObject executeLogin(MessageObject reqObj, String licenseNo) throws NoSuchFieldException {
		logger.trace("Start::executeLogin()");
		logger.trace("  > reqObj : " + reqObj);

		MessageObject res = null;

		JsonAdaptorObject reqAdpObj = new JsonAdaptorObject();
		JsonAdaptorObject resAdpObj = new JsonAdaptorObject();

		reqAdpObj.put(TYPE.REQUEST, (JsonNode) reqObj.get(MESSAGE_TYPE.JSON));
		// The adaptor sees the client's JSON under REQUEST and, under SERVER, a new object holding
		// only license_no.
		reqAdpObj.put(TYPE.SERVER, JsonUtil.putValue(JsonNodeFactory.instance.objectNode(), "license_no", licenseNo));

		try {
			resAdpObj = adapterDispatcher.dispatch(reqAdpObj);
			// item(result)을 확인한 후 세션정보 생성.
			if (resAdpObj.containsKey(TYPE.RESULT)) {
				JsonNode resNode = resAdpObj.get(TYPE.RESULT);
				res = new MessageObject();

				// findPath yields a missing node when "result" is absent, and its booleanValue is
				// false, so a missing flag takes the error branch.
				if (resNode.findPath("result").booleanValue()) {
					res.put(MESSAGE_TYPE.JSON, resAdpObj.get(TYPE.RESPONSE));
					if (resAdpObj.containsKey(TYPE.META)) {
						JsonNode metaNode = resAdpObj.get(TYPE.META);
						// Each META field becomes one session map entry keyed by its field name;
						// for example, meta {"user_id": ...} gives a map with the key user_id.
						Iterator<String> iter = metaNode.fieldNames();
						HashMap<String, Object> map = new HashMap<String, Object>();
						while (iter.hasNext()) {
							String name = iter.next();
							map.put(name, JsonUtil.getValue(metaNode, name));
						}
						res.put(MESSAGE_TYPE.SESSION, map);
					}
				} else {
					// textValue is null for absent or non-text fields, so missing error fields
					// reach the SimpleJsonResponse as nulls.
					res.put(MESSAGE_TYPE.ERROR, new SimpleJsonResponse(false, resNode.findPath("error_code")
							.textValue(), resNode.findPath("error_text").textValue(), resNode.findPath("info_text")
							.textValue()));
				}
			}
		} catch (Exception e) { // exception인 경우 에러메시지 세팅
			// Any exception from dispatch or from the conversion discards a partly built result. A
			// fresh result is returned holding only an error with code LOGINBIZL0001 and the
			// exception message.
			res = new MessageObject();
			res.put(MESSAGE_TYPE.ERROR, new SimpleJsonResponse(false, "LOGINBIZL0001", e.getMessage(), null));
		}
		logger.trace(String.format("  > RV(res) : %s", res));
		logger.trace("End::executeLogin()");
		return res;
	}
}

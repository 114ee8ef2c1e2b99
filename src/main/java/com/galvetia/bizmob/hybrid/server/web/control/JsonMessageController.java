/*
 * Handles each JSON TR request in a fixed order. It checks the service pause and then the session,
 * binds the message and journals the request, then validates it. Only a valid message reaches the
 * before callback, dispatch, optional session renewal and the after callback. The outcome becomes
 * a SimpleJsonResponse that is journaled and merged into the response header. Early rejections
 * (pause, session timeout) return before anything is journaled.
 */
package com.galvetia.bizmob.hybrid.server.web.control;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.galvetia.bizmob.common.util.JsonUtil;
import com.galvetia.bizmob.hybrid.common.json.SimpleJsonResponse;
import com.galvetia.bizmob.hybrid.common.server.MessageObject;
import com.galvetia.bizmob.hybrid.server.web.api.MessageAware;
import com.galvetia.bizmob.hybrid.server.web.api.MessageBinder;
import com.galvetia.bizmob.hybrid.server.web.api.SessionAware;
import com.galvetia.bizmob.hybrid.server.web.dao.ErrorMessageDao;
import com.galvetia.bizmob.hybrid.server.web.dao.JournalDao;
import com.galvetia.bizmob.hybrid.server.web.exception.SessionTimeoutException;
import com.galvetia.bizmob.hybrid.server.web.model.ServicePauseInfo;
import com.galvetia.bizmob.hybrid.server.web.model.TransactionInfo;
import com.galvetia.bizmob.hybrid.server.web.service.ServicePauseInterceptorService;
import com.galvetia.bizmob.session.HttpSmartSession;
import com.galvetia.bizmob.session.ISmartSession;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.view.AbstractView;

/**
 * JSON TR 요청("/{trcode}.json", 파라미터 message)을 받아 업무 로직을 실행하고
 * {"header": {..., result, error_code, error_text, info_text}, "body": {...}}로 응답한다.
 */
@Controller
public class JsonMessageController {

	/**
	 * Shared by all requests, so transaction ids increase across the whole process, starting at 1.
	 */
	private static final AtomicLong transactionCount = new AtomicLong();

	@Autowired	ServicePauseInterceptorService	servicePauseService;
	@Autowired	MessageBinder<JsonNode>			jsonSvc;
	@Autowired	MessageAware					messageAware;
	@Autowired	SessionAware					sessionAware;
	@Autowired	JournalDao						journalDao;
	@Autowired	ErrorMessageDao					errorMessageDao;

	@RequestMapping(value = "/{trcode}.json", method = { RequestMethod.GET, RequestMethod.POST })
	public ModelAndView json(@PathVariable("trcode") String trcode,
			@RequestParam(value = "message", required = false) String message, HttpServletRequest request, Locale locale) {
		// false avoids creating a session; with none, the transaction's session id is null.
		HttpSession httpSession = request.getSession(false);
		TransactionInfo info = new TransactionInfo(transactionCount.incrementAndGet(),
				httpSession == null ? null : httpSession.getId(), trcode, request.getLocalAddr(), request.getRemoteAddr());

		ServicePauseInfo pauseInfo = servicePauseService.isServicePauseStatus(new Date(), trcode, locale);
		if (!pauseInfo.isResult()) {
			// A paused service replies with a null error_code and the pause comment as error_text.
			return reply(null, null, new SimpleJsonResponse(false, null, pauseInfo.getComment(), null));
		}

		ISmartSession session;
		try {
			session = jsonSvc.checkAndGetSessionInfo(info, request);
		} catch (SessionTimeoutException e) {
			// A timeout answers with the fixed code ERR000 and the session message.
			return reply(null, null, new SimpleJsonResponse(false, "ERR000", errorMessageDao.getSessionMessage(null, locale), null));
		}

		// bind may return null for unreadable text; checkMessage is then given that null.
		JsonNode reqNode = jsonSvc.bind(message);
		// Written before validation, so messages that fail checkMessage are still journaled.
		journalDao.writeClientRequest(info.getTransactionId(), trcode, info.getServerIp(), info.getClientIp(), session);

		JsonNode resNode = null;
		SimpleJsonResponse result;
		String errorCode = jsonSvc.checkMessage(info, reqNode);
		if (errorCode != null) {
			result = new SimpleJsonResponse(false, errorCode, errorMessageDao.getServerMessage(errorCode, null, locale), null);
		} else {
			messageAware.before(info, message, reqNode, session);
			MessageObject resObj = jsonSvc.dispatch(info, reqNode, session);
			// May be null; the header and body fallbacks at the end handle that.
			resNode = (JsonNode) resObj.get(MessageObject.MESSAGE_TYPE.JSON);

			SimpleJsonResponse error = (SimpleJsonResponse) resObj.get(MessageObject.MESSAGE_TYPE.ERROR);
			if (error != null) {
				// The processor's code and text are passed to errorMessageDao, and its info text
				// is kept as given.
				result = new SimpleJsonResponse(false, error.getResultCode(),
						errorMessageDao.getServerMessage(error.getResultCode(), error.getResultText(), locale), error.getInfoText());
			} else {
				result = SimpleJsonResponse.getSimpleSuccessResponse();
			}
			// Checked with containsKey: any SESSION entry triggers renewal, and the renewed
			// session is the one passed to after and to the journal.
			if (resObj.containsKey(MessageObject.MESSAGE_TYPE.SESSION)) {
				session = renewSession(info, request, session, (Map<?, ?>) resObj.get(MessageObject.MESSAGE_TYPE.SESSION));
			}
			messageAware.after(info, reqNode, resNode, session);
		}

		journalDao.writeClientResponse(info.getTransactionId(), trcode, info.getServerIp(), info.getClientIp(), session, result.toJson());
		// The header comes from the response, or from the request when there is none, so a
		// rejected request echoes its own header; the body comes only from the response. find on a
		// null node gives a missing node, which reply turns into an empty body.
		return reply(JsonUtil.find(resNode == null ? reqNode : resNode, "header"), JsonUtil.find(resNode, "body"), result);
	}

	/**
	 * 기존 세션을 지우고 새 세션에 업무 로직이 돌려준 속성을 넣는다.
	 */
	private ISmartSession renewSession(TransactionInfo info, HttpServletRequest request, ISmartSession session, Map<?, ?> attributes) {
		long tID = info.getTransactionId();
		// Objects.toString with a null default keeps an absent user_id or device_id as null rather
		// than "null".
		String userId = Objects.toString(attributes.get("user_id"), null);
		String deviceId = Objects.toString(attributes.get("device_id"), null);

		sessionAware.beforeCreation(tID, userId, deviceId, session, info.getServerIp(), info.getClientIp());
		HttpSession oldSession = request.getSession(false);
		if (oldSession != null) {
			sessionAware.beforeClear(tID, userId, deviceId, session, info.getServerIp(), info.getClientIp());
			String oldSessionId = oldSession.getId();
			// The old session is invalidated before getSession(true), so the container issues a
			// new session id.
			oldSession.invalidate();
			sessionAware.afterClear(tID, userId, deviceId, oldSessionId, info.getServerIp(), info.getClientIp());
		}
		ISmartSession newSession = new HttpSmartSession(request.getSession(true));
		for (Map.Entry<?, ?> attribute : attributes.entrySet()) {
			// Every key is stored under its toString form, and values are copied as they are.
			newSession.setAttribute(attribute.getKey().toString(), attribute.getValue());
		}
		sessionAware.afterCreation(tID, userId, deviceId, newSession, info.getServerIp(), info.getClientIp());
		return newSession;
	}

	/**
	 * 응답 header(요청 또는 업무 로직의 header에 결과를 더한 것)와 body를 Map으로 담는다.
	 */
	private ModelAndView reply(JsonNode resHeader, JsonNode body, SimpleJsonResponse result) {
		ObjectNode header = JsonUtil.objectNode();
		if (resHeader != null && resHeader.isObject()) {
			header.setAll((ObjectNode) resHeader);
		}
		// Result fields are set last, so they overwrite any result, error_code, error_text or
		// info_text already in the header.
		header.setAll((ObjectNode) result.toJson());

		ModelAndView mav = new ModelAndView(JSON_VIEW);
		// Converted to plain Maps, because the view writes with a separate org.codehaus
		// ObjectMapper rather than the Jackson 2 mapper that built the nodes.
		mav.addObject("header", JsonUtil.getObjectMapper().convertValue(header, Map.class));
		// A missing or non-object body becomes an empty object, so the response always has a body
		// object.
		mav.addObject("body", JsonUtil.getObjectMapper().convertValue(body != null && body.isObject() ? body : JsonUtil.objectNode(), Map.class));
		return mav;
	}

	/**
	 * One mapper shared by all requests; ObjectMapper is thread-safe once configured.
	 */
	private static final ObjectMapper JSON_VIEW_MAPPER = new ObjectMapper();

	/**
	 * model의 header와 body를 org.codehaus Jackson으로 쓴다.
	 */
	private static final AbstractView JSON_VIEW = new AbstractView() {
		@Override
		protected void renderMergedOutputModel(Map<String, Object> model, HttpServletRequest request,
				HttpServletResponse response) throws Exception {
			// LinkedHashMap keeps header before body in the output.
			Map<String, Object> message = new LinkedHashMap<String, Object>();
			message.put("header", model.get("header"));
			message.put("body", model.get("body"));
			response.setContentType("application/json;charset=UTF-8");
			JSON_VIEW_MAPPER.writeValue(response.getOutputStream(), message);
		}
	};
}

package com.galvetia.bizmob.hybrid.server.web.dao;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Repository;

/**
 * Looks up display messages for error codes in the message source, with special handling for
 * ERR000 and suffix fallbacks.
 */
@Repository
public class ErrorMessageDao {

	private Logger logger = LoggerFactory.getLogger(ErrorMessageDao.class);

	@Autowired
	private MessageSource displayMessageSource;

	/**
	 * ErrorCode에 해당하는 Message를 가져온다.
	 * 
	 * @param errorCode
	 *            错误代码
	 * @param message
	 *            原始消息
	 * @param locale
	 *            Locale 정보
	 * @return 错误信息
	 */
	public String getMessage(String errorCode, String message, Locale locale) {
		return getMessage(errorCode, null, message, locale);
	}

	/**
	 * ErrorCode에 해당하는 Message를 가져온다.
	 * 
	 * @param errorCode
	 *            错误代码
	 * @param args
	 *            错误消息参数
	 * @param message
	 *            原始消息
	 * @param locale
	 *            Locale 정보
	 * @return 错误信息
	 */
	public String getMessage(String errorCode, Object[] args, String message, Locale locale) {
		// A null or empty code never reaches the message source; the generic failure text is
		// returned.
		if ((errorCode == null) || (errorCode.length() == 0))
			return "요청 처리에 실패했습니다. 잠시 후에 다시 시도해 주세요.";
		else if ("ERR000".equalsIgnoreCase(errorCode)) {
			return getSessionMessage(args, locale);
		} else {
			// An empty or null default is replaced so the lookup never falls back to an empty
			// text.
			if ((message == null) || ("".equals(message))) {
				message = "요청 처리에 실패했습니다. 잠시 후에 다시 시도해 주세요.";
			}
			return displayMessageSource.getMessage(errorCode, args, message, locale);
		}
	}

	/**
	 * ErrorCode에 해당하는 Message를 가져온다.<br>
	 * 찾을 수 없는 경우 ErrorCode의 Sub TR Code에 해당하는 메시지를 찾는다.
	 * 
	 * @param errorCode
	 *            错误代码
	 * @param message
	 *            原始消息
	 * @param locale
	 *            Locale 정보
	 * @return 错误信息
	 */
	public String getServerMessage(String errorCode, String message, Locale locale) {
		return getServerMessage(errorCode, null, message, locale);
	}

	/**
	 * ErrorCode에 해당하는 Message를 가져온다.<br>
	 * 찾을 수 없는 경우 ErrorCode의 Sub TR Code에 해당하는 메시지를 찾는다.
	 * 
	 * @param errorCode
	 *            错误代码
	 * @param args
	 *            错误消息参数
	 * @param message
	 *            原始消息
	 * @param locale
	 *            Locale 정보
	 * @return 错误信息
	 */
	public String getServerMessage(String errorCode, Object[] args, String message, Locale locale) {
		// Same null, empty and ERR000 handling as getMessage.
		if ((errorCode == null) || (errorCode.length() == 0))
			return "요청 처리에 실패했습니다. 잠시 후에 다시 시도해 주세요.";
		else if ("ERR000".equalsIgnoreCase(errorCode)) {
			return getSessionMessage(args, locale);
		} else {
			int length = errorCode.length();
			// The sub code is the last 8 characters, e.g. "ABCDEF12345678" gives "12345678"; codes
			// of 8 or fewer characters are used whole.
			String subErrorCode = errorCode.substring(Math.max(length - 8, 0));

			// Looked up with no default, so a code missing from the bundle gives null.
			String msg = displayMessageSource.getMessage(errorCode, args, null, locale);
			logger.trace(String.format("ErrorCode: %s, subCode: %s", errorCode, subErrorCode));

			// The suffix retry only runs if the first lookup returned null; the given message, or
			// the generic text, is the default of the retry.
			if (msg == null) { // Detail Message가 없는 경우, Sub TR Code로 다시 한번 찾는다.
				msg = getMessage(subErrorCode, args, message, locale);
			}

			return msg;
		}
	}

	/**
	 * 错误代码为 'ERR000' 情形时 세션에러메시지 생성.
	 * 
	 * @param args
	 *            参数信息
	 * @param locale
	 *            所在地
	 * 
	 * @return 错误代码为 'ERR000' 时的错误文章
	 */
	public String getSessionMessage(Object[] args, Locale locale) {
		// Uses the given locale; the no-locale overload below passes null instead.
		return displayMessageSource.getMessage("ERR000", args, "세션이 종료되었습니다. 다시 로그인 해주세요.", locale);
	}

	/**
	 * 从 ErrorCode 提取 Message.
	 * 
	 * @param errorCode
	 *            错误代码
	 * @return 错误信息
	 */
	public String getMessage(String errorCode) {
		return getMessage(errorCode, null);
	}

	/**
	 * 从 ErrorCode 提取 Message.
	 * 
	 * @param errorCode
	 *            错误代码
	 * @param args
	 *            错误消息参数
	 * @return 错误信息
	 */
	public String getMessage(String errorCode, Object[] args) {
		// Same guards as the locale variant.
		if ((errorCode == null) || (errorCode.length() == 0))
			return "요청 처리에 실패했습니다. 잠시 후에 다시 시도해 주세요.";
		else if ("ERR000".equalsIgnoreCase(errorCode)) {
			return getSessionMessage(args);
		} else {
			int length = errorCode.length();
			// trcode is the first 6 characters and subErrorCode the rest, e.g. "ABCDEF001" gives
			// "ABCDEF" and "001"; a one-character code gives that character for both.
			String trcode = errorCode.substring(0, Math.min(6, length));
			String subErrorCode = errorCode.substring(Math.min(length - 1, 6));

			// Looked up with an empty default text and no locale; the split codes are only logged.
			String msg = getMessage(errorCode, args, "");
			logger.trace(String.format("ErrorCode: %s, TRCode: %s, subCode: %s", errorCode, trcode, subErrorCode));

			return msg;
		}
	}

	/**
	 * 从 ErrorCode 提取 Message. <br>
	 * 찾은 수 없는 경우 ErrorCode의 Sub TR Code에 해당하는 메시지를 찾는다.
	 * 
	 * @param errorCode
	 *            错误代码
	 * @return 错误信息
	 */
	public String getServerMessage(String errorCode) {
		return getServerMessage(errorCode, null);
	}

	/**
	 * 从 ErrorCode 提取 Message. <br>
	 * 찾은 수 없는 경우 ErrorCode의 Sub TR Code에 해당하는 메시지를 찾는다.
	 * 
	 * @param errorCode
	 *            错误代码
	 * @param args
	 *            错误消息参数
	 * @return 错误信息
	 */
	public String getServerMessage(String errorCode, Object[] args) {
		if ((errorCode == null) || (errorCode.length() == 0))
			return "요청 처리에 실패했습니다. 잠시 후에 다시 시도해 주세요.";
		else if ("ERR000".equalsIgnoreCase(errorCode)) {
			return getSessionMessage(args);
		} else {
			int length = errorCode.length();
			// Last 8 characters, as in the locale variant.
			String subErrorCode = errorCode.substring(Math.max(length - 8, 0));

			// Passes a null locale and no default to the message source, so a missing code gives null.
			String msg = displayMessageSource.getMessage(errorCode, args, null, null);
			logger.trace(String.format("ErrorCode: %s, subCode: %s", errorCode, subErrorCode));

			// The suffix retry only runs if the lookup above returned null.
			if (msg == null) { // Detail Message가 없는 경우, Sub TR Code로 다시 한번 찾는다.
				msg = getMessage(subErrorCode, args, "요청 처리에 실패했습니다. 잠시 후에 다시 시도해 주세요.");
			}

			return msg;
		}
	}

	/**
	 * 错误代码为 'ERR000' 情形时 세션에러메시지 생성.
	 * 
	 * @param args
	 *            参数信息
	 * 
	 * @return 错误代码为 'ERR000' 时的错误文章
	 */
	public String getSessionMessage(Object[] args) {
		return displayMessageSource.getMessage("ERR000", args, "세션이 종료되었습니다. 다시 로그인 해주세요.", null);
	}

	/**
	 * resource bundle 에서 해당 키값으로 문자 가져오기.
	 * 
	 * @param key
	 *            键
	 * @param args
	 *            参数
	 * @param defaultMsg
	 *            默认消息
	 * 
	 * @return 消息
	 */
	protected String getMessage(String key, Object[] args, String defaultMsg) {
		// Every lookup through this helper passes a null locale.
		return displayMessageSource.getMessage(key, args, defaultMsg, null);
	}
}

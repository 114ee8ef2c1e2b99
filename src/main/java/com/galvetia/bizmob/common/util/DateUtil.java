package com.galvetia.bizmob.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 날짜 공통 함수. 날짜는 "yyyyMMdd" 형식이다.
 */
public class DateUtil {

	private static final String _DATE_FORMAT = "yyyyMMdd";

	public static String getCurrentDate() {
		// A new formatter per call, since one SimpleDateFormat must not be shared across threads.
		return new SimpleDateFormat(_DATE_FORMAT).format(new Date());
	}

	/**
	 * date가 from..to(양 끝 포함) 밖에 있거나, 날짜 중 하나가 비었거나 읽을 수 없으면 true.
	 */
	public static boolean isInvalidDateTime(String date, String from, String to) {
		try {
			Date value = parse(date);
			return value.before(parse(from)) || value.after(parse(to));
		} catch (ParseException e) {
			return true;
		}
	}

	private static Date parse(String date) throws ParseException {
		if (date == null) {
			throw new ParseException("empty date", 0);
		}
		SimpleDateFormat format = new SimpleDateFormat(_DATE_FORMAT);
		// Non-lenient, so month 13 or day 32 is rejected rather than rolled over. parse(String)
		// ignores any trailing text after the date.
		format.setLenient(false);
		return format.parse(date);
	}
}

/*
 * String helpers; all but ellipsis delegate to commons-lang3 StringUtils, which treats null input
 * without throwing.
 */
package com.galvetia.bizmob.common.util;

import org.apache.commons.lang3.StringUtils;

/**
 * 문자열 공통 함수.
 */
public class StringUtil {

	public static String defaultIfBlank(String str, String defaultStr) {
		return StringUtils.defaultIfBlank(str, defaultStr);
	}

	public static String defaultString(String str, String defaultStr) {
		return StringUtils.defaultString(str, defaultStr);
	}

	public static boolean notEquals(String str1, String str2) {
		return !StringUtils.equals(str1, str2);
	}

	/**
	 * 앞의 length 글자만 남기고 "..."을 붙인다. 그보다 짧으면 그대로 돌려준다.
	 */
	public static String ellipsis(String str, int length) {
		if (str == null || str.length() <= length) {
			return str;
		}
		// ellipsis("abcdef", 3) gives "abc...", so the result is length plus 3 characters long; a
		// negative length makes substring throw.
		return str.substring(0, length) + "...";
	}
}

package com.galvetia.bizmob.common.util;

import org.apache.commons.codec.binary.Hex;

/**
 * 바이트 배열을 문자열로 바꾼다.
 */
public class CodecUtil {

	public enum CODEC {
		/** 소문자 16진수 문자열 */
		HEXSTR
	}

	public static String getString(byte[] bytes, CODEC codec) {
		// Every value ends in hex encoding; a null codec throws NullPointerException at the
		// switch.
		switch (codec) {
		case HEXSTR:
		default:
			return Hex.encodeHexString(bytes);
		}
	}
}

package com.galvetia.bizmob.common.util;

import java.io.Closeable;

import org.apache.commons.io.IOUtils;

/**
 * 입출력 공통 함수.
 */
public class IOUtil {

	/**
	 * 예외 없이 닫는다. null이면 아무 것도 하지 않는다.
	 */
	public static void closeQuietly(Closeable closeable) {
		// The exception from close is discarded, not logged or rethrown.
		IOUtils.closeQuietly(closeable);
	}
}

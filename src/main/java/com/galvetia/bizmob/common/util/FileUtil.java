package com.galvetia.bizmob.common.util;

import java.io.FileNotFoundException;

import org.springframework.util.ResourceUtils;

/**
 * 파일 공통 함수.
 */
public class FileUtil {

	/**
	 * 파일이 있는지 확인한다. 경로 외에 "file:///", "classpath:" 위치도 받는다.
	 */
	public static boolean forceExist(String location) {
		try {
			// A classpath: resource inside a jar is not a file, so getFile throws and the result
			// is false.
			return ResourceUtils.getFile(location).exists();
		} catch (FileNotFoundException e) {
			return false;
		}
	}
}

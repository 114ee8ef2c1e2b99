package com.galvetia.bizmob.hybrid.server.web.io;

import java.util.Map;

/**
 * Implementations send the file at filePath/fileName; paramMap describes the download.
 */
public interface Downloader {
	/**
	 * file path를 통해서 다운로드 한다.
	 * @param filePath 파일 경로
	 * @param fileName 파일이름
	 * @param paramMap 다운로드 파일 명세 정보
	 * @throws Exception
	 */
	 public void download(String filePath, String fileName, Map<String, Object> paramMap) throws Exception;	
}

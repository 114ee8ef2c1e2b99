/*
 * Reads a file from the local file system by joining the AbstractFile's path and name with the
 * platform separator, and stores the results back on that same AbstractFile. Both read methods
 * first normalize the joined path and reject any target that does not lie strictly below the
 * file's path directory. readFileAsStream opens the file and leaves the stream and its channel
 * open for the caller to consume. readFile also reads the contents into a byte array and passes
 * the stream to IOUtil.closeQuietly in its finally block before returning.
 */
package com.galvetia.bizmob.hybrid.server.web.dao;

import com.galvetia.bizmob.common.util.IOUtil;
import com.galvetia.bizmob.hybrid.server.web.model.AbstractFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Path;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

/**
 * 
 * 현재 Web Application이 설치된 머신의 파일 시스템에서 파일을 직접 읽는다.
 * 
 */
@Repository
public class LocalFileDao {
	
	private static Logger logger = LoggerFactory.getLogger(LocalFileDao.class);
	
	/**
	 * 
	 * 파일의 stream을 만들어서 file에 설정한다.
	 *
	 * @param file
	 * @throws FileNotFoundException 
	 */
	public void readFileAsStream(AbstractFile file) throws FileNotFoundException{
		logger.trace("Start::readFileAsStream()");
		logger.trace("  > file : "+file);
		FileInputStream fis = null;
		String fileName = null;
		File fileObj = null;
		try{
			fileName  = file.getFilePath()+ File.separator + file.getFileName();
			fileObj = new File(fileName);
			// The check runs before the file is opened, so a name such as "../etc/x" under path
			// "/data" resolves to "/etc/x" and is rejected without touching the file.
			checkInsideBase(file.getFilePath(), fileObj);
			fis = new FileInputStream(fileObj);
		} catch (FileNotFoundException e){
			logger.error(fileName+" Not Found! Cause : ", e);
			fileObj = new File(fileName);
			throw e;
		}
		// Any exception in the try block is rethrown, so fis is non-null from here on.
		logger.trace("The file \""+fileObj.getAbsolutePath()+"\" was ready for downloading.");

		// The size comes from File.length, read after the stream is opened.
		file.setFileSize(fileObj.length());
		file.setInputStream(fis);
		file.setInputChannel(fis.getChannel());
		
		logger.trace("End::readFileAsStream()");
	}
	
	/**
	 * 
	 * File을 완전히 읽어서 Byte 배열로 만든다.
	 *
	 * @param file
	 * @throws IOException 
	 */
	public void readFile(AbstractFile file) throws IOException{
		logger.trace("Start::readFileAsStream()");
		logger.trace("  > file : "+file);

		FileInputStream fis = null;
		String fileName = null;
		File fileObj = null;
		byte[] buffer = null;
		try{
		    fileName  = file.getFilePath()+ File.separator + file.getFileName();
		    fileObj = new File(fileName);
		    checkInsideBase(file.getFilePath(), fileObj);
		    fis = new FileInputStream(fileObj);
		    buffer = new byte[(int) fileObj.length()];
		    fis.read(buffer);	     
		    logger.trace("The file \""+fileObj.getAbsolutePath()+"\" was ready for downloading.");
			file.setFileSize(fileObj.length());
			file.setInputStream(fis);
			file.setInputChannel(fis.getChannel());
			file.setFileByteArray(buffer);
		} catch (FileNotFoundException e){
			logger.error(fileName+" Not Found! Cause : ", e);
			fileObj = new File(fileName);
			throw e;
		} catch (IOException e){
			logger.error(fileName+" I/O Exception", e);
			throw e;
		} finally {
			// The stream and channel set on the file above are passed to closeQuietly here, on
			// both success and failure.
			IOUtil.closeQuietly(fis);
		}
		logger.trace("End::readFileAsStream()");
	}

	/**
	 * 파일이 지정된 경로 하위에 있는지 확인한다.
	 */
	private static void checkInsideBase(String basePath, File fileObj) throws FileNotFoundException {
		// Normalizing drops the trailing separator and resolves "." and ".." segments, so base and
		// target are compared in the same form.
		Path base = new File(basePath + File.separator).toPath().toAbsolutePath().normalize();
		Path target = fileObj.toPath().toAbsolutePath().normalize();
		// Path.startsWith compares whole name elements, so "/data2/x" is not inside "/data"; a
		// target equal to base (an empty name or ".") is also rejected.
		if (!target.startsWith(base) || target.equals(base)) {
			// The rejection is reported as FileNotFoundException, so callers log and rethrow it
			// the same way as a missing file.
			throw new FileNotFoundException(fileObj.getPath());
		}
	}
}

/*
 * A thin Spring service that passes an AbstractFile to LocalFileDao, either for stream reading or
 * for ByteBuffer reading. Both methods return nothing, so any result reaches the caller through
 * the file object passed in or a thrown exception.
 */
package com.galvetia.bizmob.hybrid.server.web.service;

import com.galvetia.bizmob.hybrid.server.web.dao.LocalFileDao;
import com.galvetia.bizmob.hybrid.server.web.model.AbstractFile;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LocalFileDownloadService {

	private Logger logger = LoggerFactory.getLogger(LocalFileDownloadService.class);
	
	@Autowired LocalFileDao					fileDao;
	
	/**
	 * <p>주어진 File을 한꺼번에 읽는다.</p>
	 * @param file
	 * @throws FileNotFoundException
	 */
	public void downloadAtOnce(AbstractFile file) throws FileNotFoundException {
		// Delegates to the DAO's stream read; FileNotFoundException is passed through to the
		// caller.
		fileDao.readFileAsStream(file);
	}
	
	/**
	 * <p>주어진 File을  ByteBuffer를 사용하여 읽는다.</p>
	 * @param file
	 * @throws IOException 
	 */
	public void downloadAtByteBuffer(AbstractFile file) throws IOException {
		// Delegates to the DAO's buffer read; IOException is passed through to the caller.
		fileDao.readFile(file);
	}
	
}

/*
 * A mutable bean describing one file: its name, path, size, a start position, and its content in
 * whichever form a reader supplies it (an InputStream, a FileChannel, a ByteBuffer or a byte
 * array). No field is validated or kept in step with another. Callers decide which content field
 * is filled and read.
 */
package com.galvetia.bizmob.hybrid.server.web.model;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class AbstractFile {

	private String fileName;				// File Name
	private String filePath;				// File Path
	private long   fileSize;				// File Size
	
	/**
	 * Only stored and returned; nothing in this class reads from it.
	 */
	private long fileStartPos;				// File Start Position
	
	private InputStream inputStream;		// File Input Stream
	private FileChannel inputChannel;		// File Input Channel
	
	private ByteBuffer fileByteBuffer;		// File Data
	private byte[]     fileByteArray;		// File Byte Array Data
	
	
	/**
	 * Takes an already open stream or channel as given; the class never opens or closes them. The
	 * byte buffer and byte array start out null.
	 */
	protected AbstractFile(String fileName, String filePath, long fileSize, long fileStartPos, InputStream inputStream, FileChannel inputChannel) {
		this.filePath 		= filePath;
		this.fileName 		= fileName;
		this.fileSize 		= fileSize;
		this.fileStartPos   = fileStartPos;
		this.inputStream 	= inputStream;
		this.inputChannel   = inputChannel;
	}
	
	
	/**
	 * Size and start position start at 0, and there is no stream or channel.
	 */
	public AbstractFile(String fileName, String filePath) {
		this(fileName, filePath, 0, 0, null, null);
	}

	
	/**
	 * The name is null and the path is ".", the current directory.
	 */
	public AbstractFile() {
		this(null, ".");
	}

	
	public String getFilePath() {
		return filePath;
	}

	
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}


	public String getFileName() {
		return fileName;
	}


	public void setFileName(String fileName) {
		this.fileName = fileName;
	}


	public long getFileSize() {
		return fileSize;
	}


	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}


	public long getFileStartPos() {
		return fileStartPos;
	}


	public void setFileStartPos(long fileStartPos) {
		this.fileStartPos = fileStartPos;
	}


	/**
	 * Returns the stored reference itself; closing it is left to whoever holds it.
	 */
	public InputStream getInputStream() {
		return inputStream;
	}


	public void setInputStream(InputStream inputStream) {
		this.inputStream = inputStream;
	}


	public FileChannel getInputChannel() {
		return inputChannel;
	}


	public void setInputChannel(FileChannel inputChannel) {
		this.inputChannel = inputChannel;
	}


	public ByteBuffer getFileByteBuffer() {
		return fileByteBuffer;
	}


	public void setFileByteBuffer(ByteBuffer fileByteBuffer) {
		this.fileByteBuffer = fileByteBuffer;
	}


	public byte[] getFileByteArray() {
		return fileByteArray;
	}


	public void setFileByteArray(byte[] fileByteArray) {
		this.fileByteArray = fileByteArray;
	}

}

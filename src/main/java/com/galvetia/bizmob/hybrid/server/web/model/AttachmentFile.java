/*
 * Extends the file bean with a file type, three parent identifiers that link the attachment to a
 * parent UID, storage ID and transaction index, and a raw data array. The data field is separate
 * from the inherited fileByteArray, and nothing keeps the two in step.
 */
package com.galvetia.bizmob.hybrid.server.web.model;

public class AttachmentFile extends AbstractFile {
	
	private String    fileType;					// File Type
	
	private String    parentUID;                 // Parent Unique ID
	private String    parentStorageID;           // Parent Storage ID
	private String    parentStorageIndex;		// Parent Transaction unique index

	private byte[]    data;						// File Byte Array Data(raw data)
	
	
	/**
	 * Built through the two-argument parent constructor, so size and start position are 0, stream
	 * and channel are null, and the file type stays null until it is set.
	 */
	public AttachmentFile(String fileName, String filePath, String pUID, String pStorageID, String pStorageIndex) {
		super(fileName, filePath);
		
		this.parentUID		    = pUID;
		this.parentStorageID    = pStorageID;
		this.parentStorageIndex = pStorageIndex;
		
		this.data = null;
	}
	
	/**
	 * Everything is null here, including the path, unlike AbstractFile's no-argument constructor,
	 * which uses ".".
	 */
	public AttachmentFile() {
		this(null, null, null, null, null);
	}

	
	public String getFileType() {
		return fileType;
	}

	
	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	
	public String getParentUID() {
		return parentUID;
	}

	
	public void setParentUID(String parentUID) {
		this.parentUID = parentUID;
	}

	
	public String getParentStorageID() {
		return parentStorageID;
	}

	
	public void setParentStorageID(String parentStorageID) {
		this.parentStorageID = parentStorageID;
	}

	
	public String getParentStorageIndex() {
		return parentStorageIndex;
	}
	
	
	public void setParentStorageIndex(String parentStorageIndex) {
		this.parentStorageIndex = parentStorageIndex;
	}
	
	
	public byte[] getData() {
		return data;
	}


	public void setData(byte[] data) {
		this.data = data;
	}
	
}

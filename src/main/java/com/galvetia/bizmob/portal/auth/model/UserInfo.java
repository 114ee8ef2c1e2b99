/*
 * Plain holder for a user account's id, type, name, password, company and status flags, read by
 * UserAuthenticator.
 */
package com.galvetia.bizmob.portal.auth.model;

public class UserInfo {
    
    /**
     * String fields start as empty strings rather than null, so a fresh instance has a blank but
     * non-null user id. The setters still accept null.
     */
    private String userId = "";
    /**
     * UserAuthenticator requires a non-blank user type before matching the user to a device's
     * owner.
     */
    private String userType = "";
    private String userName = "";
    private String password = "";
    private String companyId = "";
    /**
     * Lets UserAuthenticator accept this user on a device whose type is PUBLIC.
     */
    private boolean publicDevice = false;
    private boolean download = false;
    private boolean loss = false;
    private boolean remoteWipe = false;
    /**
     * When true, UserAuthenticator rejects the user: it returns false on the emulator path and
     * throws GeneralSecurityException otherwise.
     */
    private boolean unavailable = false;
	/**
	 * Read through isTester and written through setTester.
	 */
	private boolean isTester = false;

	public String getUserId() {
        return userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getUserType() {
        return userType;
    }
    public void setUserType(String userType) {
        this.userType = userType;
    }
    public String getUserName() {
        return userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getPassword() {
        return password;
    }
    public void setPassword(String password) {
        this.password = password;
    }
    public boolean isPublicDevice() {
        return publicDevice;
    }
    public void setPublicDevice(boolean publicDevice) {
        this.publicDevice = publicDevice;
    }
    public boolean isDownload() {
        return download;
    }
    public void setDownload(boolean download) {
        this.download = download;
    }
    public boolean isLoss() {
        return loss;
    }
    public void setLoss(boolean loss) {
        this.loss = loss;
    }
    public boolean isRemoteWipe() {
        return remoteWipe;
    }
    public void setRemoteWipe(boolean remoteWipe) {
        this.remoteWipe = remoteWipe;
    }
    public boolean isUnavailable() {
        return unavailable;
    }
    public void setUnavailable(boolean unavailable) {
        this.unavailable = unavailable;
    }
	public String getCompanyId() {
		return companyId;
	}
	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}
	public boolean isTester() {
		return isTester;
	}
	public void setTester(boolean tester) {
		isTester = tester;
	}
}

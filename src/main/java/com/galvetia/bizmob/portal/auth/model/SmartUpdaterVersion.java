/*
 * Holds the app, content and meta version numbers of an update package, along with its file names,
 * store URL, CDN URL, app type and check-update flag. The comparison methods take another instance
 * and report whether it has the same version or a strictly newer one. They do this by packing each
 * version into a single int with base 1000. A separate B2C app version is compared only by
 * isB2CUpdateApp. setVersionToJson writes the version numbers and store URL into a Jackson
 * ObjectNode for a response.
 */
package com.galvetia.bizmob.portal.auth.model;

import com.fasterxml.jackson.databind.node.ObjectNode;

public class SmartUpdaterVersion
{
	/**
	 * Base used to pack version parts into one int. Each minor or build part must stay below 1000,
	 * or it spills into the next place. An app major of 2148 or more overflows int once multiplied
	 * by 1000*1000.
	 */
	private static final int 	_BUILD_OFFSET 				= 1000;

	private int					metaMajorVersion 			= 0;

	private int					metaMinorVersion 			= 0;

	private int					appMajorVersion 			= 0;

	private int					appMinorVersion 			= 0;

	private int					appBuildVersion 			= 0;

	private int					contentMajorVersion 		= 0;

	private int					contentMinorVersion 		= 0;

	private String 				appKey 						= null;

	private String				metaMajorFilename 			= null;

	private String				metaMinorFilename 			= null;

	private String				appFilename 				= null;

	private String				contentMajorFilename 		= null;

	private String				contentMinorFilename 		= null;

	private String				appType						= null;

	private String 				storeUrl 					= null;

	private int					appB2CMajorVersion			= 0;

	private int 				appB2CMinorVersion 			= 0;

	private int 				appB2CBuildVersion 			= 0;

	private String 				updateFlag = null; //체크업데이트 플래그

	private String 				cdnUrl = null;

	public SmartUpdaterVersion(){
		super();
	}

	/**
	 * Parameters run app, content, then meta, which differs from the field order. Swapped
	 * arguments silently fill the wrong version parts.
	 */
	public SmartUpdaterVersion(int appMajorVersion, 
			int appMinorVersion,
			int appBuildVersion,
			int contentMajorVersion,
			int contentMinorVersion,
			int metaMajorVersion,
			int metaMinorVersion){
		this();
		this.metaMajorVersion = metaMajorVersion;
		this.metaMinorVersion = metaMinorVersion;
		this.appMajorVersion = appMajorVersion;
		this.appMinorVersion = appMinorVersion;
		this.appBuildVersion = appBuildVersion;
		this.contentMajorVersion = contentMajorVersion;
		this.contentMinorVersion = contentMinorVersion;
	}

	public String getAppKey(){
		return appKey;
	}

	public void setAppKey(String appKey){
		this.appKey = appKey;
	}

	/**
	 * Compares only the app major, minor and build parts. Meta, content and B2C fields are
	 * ignored.
	 */
	public boolean isSameApp(SmartUpdaterVersion v){
		if(appMajorVersion == v.appMajorVersion && 
				appMinorVersion == v.appMinorVersion &&
				appBuildVersion == v.appBuildVersion){
			return true;
		}
		return false;
	}

	/**
	 * True when v holds a strictly newer app version. Example: this 1.2.3 packs to 1002003 and v
	 * 1.3.0 packs to 1003000, so the result is true. Equal versions give false.
	 */
	public boolean isUpdateApp(SmartUpdaterVersion v){
		if(appMajorVersion*_BUILD_OFFSET*_BUILD_OFFSET+
				appMinorVersion*_BUILD_OFFSET+
				appBuildVersion < 
				v.appMajorVersion*_BUILD_OFFSET*_BUILD_OFFSET+
				v.appMinorVersion*_BUILD_OFFSET+
				v.appBuildVersion){
			return true;
		}
		return false;
	}

	/**
	 * Compares this instance's regular app version against v's B2C fields. v's regular app version
	 * plays no part. Example: this 1.0.0 (1000000) against v's B2C 1.0.5 (1000005) gives true.
	 */
	public boolean isB2CUpdateApp(SmartUpdaterVersion v){
		if(appMajorVersion*_BUILD_OFFSET*_BUILD_OFFSET+
				appMinorVersion*_BUILD_OFFSET+
				appBuildVersion < 
				v.appB2CMajorVersion*_BUILD_OFFSET*_BUILD_OFFSET+
				v.appB2CMinorVersion*_BUILD_OFFSET+
				v.appB2CBuildVersion){
			return true;
		}
		return false;
	}

	/**
	 * Checks only the two meta parts, ignoring app and content versions.
	 */
	public boolean isSameMeta(SmartUpdaterVersion v){
		if(metaMajorVersion == v.metaMajorVersion &&
				metaMinorVersion == v.metaMinorVersion)
		{
			return true;
		}
		return false;
	}

	/**
	 * The meta version packs as major*1000+minor. For example, 1.999 packs to 1999 and 2.0 to
	 * 2000, so 2.0 counts as newer.
	 */
	public boolean isUpdateMeta(SmartUpdaterVersion v){
		if(metaMajorVersion*_BUILD_OFFSET+metaMinorVersion < 
				v.metaMajorVersion*_BUILD_OFFSET+v.metaMinorVersion)
		{
			return true;
		}
		return false;
	}

	public boolean isSameContent(SmartUpdaterVersion v){
		if(contentMajorVersion == v.contentMajorVersion && 
				contentMinorVersion == v.contentMinorVersion){
			return true;
		}
		return false;
	}

	/**
	 * Uses the same packing as meta and is true only when v's content version is strictly higher.
	 */
	public boolean isUpdateContent(SmartUpdaterVersion v){
		if(contentMajorVersion*_BUILD_OFFSET+contentMinorVersion < 
				v.contentMajorVersion*_BUILD_OFFSET+v.contentMinorVersion){
			return true;
		}
		return false;
	}

	public int getMetaMajorVersion() {
		return metaMajorVersion;
	}

	public void setMetaMajorVersion(int metaMajorVersion) {
		this.metaMajorVersion = metaMajorVersion;
	}

	public int getMetaMinorVersion() {
		return metaMinorVersion;
	}

	public void setMetaMinorVersion(int metaMinorVersion) {
		this.metaMinorVersion = metaMinorVersion;
	}

	public int getAppMajorVersion() {
		return appMajorVersion;
	}

	public void setAppMajorVersion(int appMajorVersion) {
		this.appMajorVersion = appMajorVersion;
	}

	public int getAppMinorVersion() {
		return appMinorVersion;
	}

	public void setAppMinorVersion(int appMinorVersion) {
		this.appMinorVersion = appMinorVersion;
	}

	public void setAppBuildVersion(int appBuildVersion) {
		this.appBuildVersion = appBuildVersion;
	}

	public int getContentMajorVersion() {
		return contentMajorVersion;
	}

	public void setContentMajorVersion(int contentMajorVersion) {
		this.contentMajorVersion = contentMajorVersion;
	}

	public int getContentMinorVersion() {
		return contentMinorVersion;
	}

	public void setContentMinorVersion(int contentMinorVersion) {
		this.contentMinorVersion = contentMinorVersion;
	}

	/**
	 * Leaves out the B2C versions, file names, URLs, app key and flags.
	 */
	@Override
	public String toString(){
		return String.format("App Version [ %d.%d.%d ] , Content Version [ %d.%d ] , Meta Version [ %d.%d ] ",
				appMajorVersion,appMinorVersion, appBuildVersion,contentMajorVersion, contentMinorVersion,metaMajorVersion,metaMinorVersion);
	}

	/**
	 * Writes only these seven version numbers and store_url. File names, app key, app type, B2C
	 * versions, update flag and CDN URL are left out of the node.
	 */
	public void setVersionToJson(ObjectNode node){
		node.put("app_major_version", appMajorVersion);
		node.put("app_minor_version", appMinorVersion);
		node.put("app_build_version", appBuildVersion);
		node.put("content_major_version", contentMajorVersion);
		node.put("content_minor_version", contentMinorVersion);
		node.put("meta_major_version", metaMajorVersion);
		node.put("meta_minor_version", metaMinorVersion);
		node.put("store_url", storeUrl);
	}

	/**
	 * These file name getters return an empty string for a null name while the field itself stays
	 * null. The other String getters return null as stored.
	 */
	public String getMetaMajorFilename() {
		return metaMajorFilename==null?"":metaMajorFilename;
	}

	public void setMetaMajorFilename(String metaMajorFilename) {
		this.metaMajorFilename = metaMajorFilename;
	}

	public String getMetaMinorFilename() {
		return metaMinorFilename==null?"":metaMinorFilename;
	}

	public void setMetaMinorFilename(String metaMinorFilename) {
		this.metaMinorFilename = metaMinorFilename;
	}

	public String getAppFilename() {
		return appFilename==null?"":appFilename;
	}

	public void setAppFilename(String appFilename) {
		this.appFilename = appFilename;
	}

	public String getContentMajorFilename() {
		return contentMajorFilename==null?"":contentMajorFilename;
	}

	public void setContentMajorFilename(String contentMajorFilename) {
		this.contentMajorFilename = contentMajorFilename;
	}

	public String getContentMinorFilename() {
		return contentMinorFilename==null?"":contentMinorFilename;
	}

	public void setContentMinorFilename(String contentMinorFilename) {
		this.contentMinorFilename = contentMinorFilename;
	}

	public int getAppBuildVersion() {
		return appBuildVersion;
	}

	public String getAppType() {
		return appType;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public String getStoreUrl() {
		return storeUrl;
	}

	public void setStoreUrl(String storeUrl) {
		this.storeUrl = storeUrl;
	}

	public int getAppB2CMajorVersion() {
		return appB2CMajorVersion;
	}

	public void setAppB2CMajorVersion(int appB2CMajorVersion) {
		this.appB2CMajorVersion = appB2CMajorVersion;
	}

	public int getAppB2CMinorVersion() {
		return appB2CMinorVersion;
	}

	public void setAppB2CMinorVersion(int appB2CMinorVersion) {
		this.appB2CMinorVersion = appB2CMinorVersion;
	}

	public int getAppB2CBuildVersion() {
		return appB2CBuildVersion;
	}

	public void setAppB2CBuildVersion(int appB2CBuildVersion) {
		this.appB2CBuildVersion = appB2CBuildVersion;
	}

	/**
	 * Returned as stored, possibly null, with no empty-string default.
	 */
	public String getUpdateFlag() {
		return updateFlag;
	}

	public void setUpdateFlag(String updateFlag) {
		this.updateFlag = updateFlag;
	}

	public String getCdnUrl() {
		return cdnUrl;
	}

	public void setCdnUrl(String cdnUrl) {
		this.cdnUrl = cdnUrl;
	}
}

/*
 * Request body like DC1000's, but with a URL string added alongside the cache name and JSON key
 * factor.
 */
package com.galvetia.bizmob.doccon.message.DC1010;

import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.ValidationResult;

import org.codehaus.jackson.JsonNode;

/**
 * Create an entry with a cache name, URL and element key factor.
 */
public class DC1010_Req_Body implements IValidatable {
	/**
	 * These three fields have package access, so classes in this package can read or write them
	 * without the accessors.
	 */
	String cacheName;
	String url;
	JsonNode cacheElementKeyFactor;
	public String getCacheName() {
		return cacheName;
	}
	public void setCacheName(String cacheName) {
		this.cacheName = cacheName;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public JsonNode getCacheElementKeyFactor() {
		return cacheElementKeyFactor;
	}
	public void setCacheElementKeyFactor(JsonNode cacheElementKeyFactor) {
		this.cacheElementKeyFactor = cacheElementKeyFactor;
	}
	/**
	 * Accepts any values, including a null URL.
	 */
	@Override
	public ValidationResult validate() {
		return ValidationResult.DEFAULT_VALID_RESULT;
	}
	
}

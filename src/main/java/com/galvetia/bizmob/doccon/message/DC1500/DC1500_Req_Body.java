/*
 * Request body naming a cache, a scope and a list of element key strings. VALUE_SCOPE_ONE and
 * VALUE_SCOPE_ALL hold "one" and "all" for scope, but validate checks neither the scope nor the
 * keys.
 */
package com.galvetia.bizmob.doccon.message.DC1500;

import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.ValidationResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * [입력] 캐쉬에 요소 삭제를 위한 요청 메시지
 * 
 */
public class DC1500_Req_Body implements IValidatable {
	public static final String VALUE_SCOPE_ONE = "one";
	public static final String VALUE_SCOPE_ALL = "all";
	
	@Override
	public ValidationResult validate() {
		return ValidationResult.DEFAULT_VALID_RESULT;
	}

	private String cacheName;
	private String scope;
	/**
	 * Starts empty and is returned by reference, so callers may add keys directly through the
	 * getter.
	 */
	private List<String> cacheElementKeys = new ArrayList<String>();
	
	public String getCacheName() {
		return cacheName;
	}
	
	public void setCacheName(String cacheName) {
		this.cacheName = cacheName;
	}
	
	public String getScope() {
		return scope;
	}
	
	public void setScope(String scope) {
		this.scope = scope;
	}

	public List<String> getCacheElementKeys() {
		return cacheElementKeys;
	}

	public void setCacheElementKeys(List<String> cacheElementKeys) {
		this.cacheElementKeys = cacheElementKeys;
	}
}

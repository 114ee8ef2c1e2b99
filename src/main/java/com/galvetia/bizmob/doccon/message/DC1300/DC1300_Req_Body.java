/*
 * Request body naming a cache, a scope string and a list of Jackson ObjectNode key factors.
 * VALUE_SCOPE_ONE and VALUE_SCOPE_ALL give the values "one" and "all" for scope, but nothing here
 * forces scope to match either of them.
 */
package com.galvetia.bizmob.doccon.message.DC1300;

import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.ValidationResult;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.node.ObjectNode;

/**
 * 
 * [입력] 캐쉬에 요소 입력을 위한 요청 메시지
 * 
 */
public class DC1300_Req_Body implements IValidatable {
	public static final String VALUE_SCOPE_ONE = "one";
	public static final String VALUE_SCOPE_ALL = "all";

	@Override
	public ValidationResult validate() {
		return ValidationResult.DEFAULT_VALID_RESULT;
	}

	private String cacheName;
	private String scope;
	/**
	 * Starts empty, and the getter returns this same list, so callers can add factors to it in
	 * place.
	 */
	private List<ObjectNode> cacheElementKeyFactors = new ArrayList<ObjectNode>();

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

	public List<ObjectNode> getCacheElementKeyFactors() {
		return cacheElementKeyFactors;
	}

	public void setCacheElementKeyFactors(List<ObjectNode> cacheElementKeyFactors) {
		this.cacheElementKeyFactors = cacheElementKeyFactors;
	}
}

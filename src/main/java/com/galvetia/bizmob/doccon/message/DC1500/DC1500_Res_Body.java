/*
 * Response body that echoes the cache name and scope and holds a list of DC1500_Res_Body_Result
 * entries. validate returns the default result without checking them.
 */
package com.galvetia.bizmob.doccon.message.DC1500;

import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.ValidationResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * [출력] 캐쉬에 요소 삭제를 위한 요청에 대한 응답 메시지
 *
 */
public class DC1500_Res_Body implements IValidatable {
	@Override
	public ValidationResult validate() {
		return ValidationResult.DEFAULT_VALID_RESULT;
	}
	
	private String cacheName;
	private String scope;
	/**
	 * Starts empty, so getResult returns an empty list until the list is replaced.
	 */
	private List<DC1500_Res_Body_Result> result = new ArrayList<DC1500_Res_Body_Result>();
	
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

	public List<DC1500_Res_Body_Result> getResult() {
		return result;
	}
	
	/**
	 * Replaces the list that getResult returns. Callers set results under this name, not
	 * setResult.
	 */
	public void setCacheElementsResult(List<DC1500_Res_Body_Result> result) {
		this.result = result;
	}
}

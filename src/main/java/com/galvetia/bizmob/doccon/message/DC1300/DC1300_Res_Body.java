/*
 * Response body that echoes the cache name and scope and holds an ordered list of
 * DC1300_Res_Body_Result entries. validate returns the default result without inspecting any of
 * them.
 */
package com.galvetia.bizmob.doccon.message.DC1300;

import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.ValidationResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * [출력] 캐쉬에 요소 입력을 위한 요청에 대한 응답 메시지
 * 
 */
public class DC1300_Res_Body implements IValidatable {
	@Override
	public ValidationResult validate() {
		return ValidationResult.DEFAULT_VALID_RESULT;
	}

	private String cacheName;
	private String scope;
	/**
	 * Initialised empty, so getResult returns an empty list rather than null until setResult
	 * replaces it.
	 */
	private List<DC1300_Res_Body_Result> result = new ArrayList<DC1300_Res_Body_Result>();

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

	public List<DC1300_Res_Body_Result> getResult() {
		return result;
	}

	public void setResult(List<DC1300_Res_Body_Result> result) {
		this.result = result;
	}
}

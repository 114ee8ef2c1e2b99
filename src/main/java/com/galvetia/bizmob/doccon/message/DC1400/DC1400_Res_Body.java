/*
 * Response body holding a list of cache name strings. validate returns the default result without
 * checking the list.
 */
package com.galvetia.bizmob.doccon.message.DC1400;

import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.ValidationResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * [출력] 캐쉬 이름 읽기를 위한 요청에 대한 응답 메시지
 * 
 */
public class DC1400_Res_Body implements IValidatable {
	public List<String> getCacheNames() {
		return cacheNames;
	}

	public void setCacheNames(List<String> cacheNames) {
		this.cacheNames = cacheNames;
	}

	/**
	 * Starts empty, so getCacheNames returns an empty list, not null, until the list is replaced.
	 */
	private List<String> cacheNames = new ArrayList<String>();

	@Override
	public ValidationResult validate() {
		return ValidationResult.DEFAULT_VALID_RESULT;
	}
}

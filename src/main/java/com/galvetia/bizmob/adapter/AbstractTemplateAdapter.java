package com.galvetia.bizmob.adapter;

import com.fasterxml.jackson.databind.JsonNode;
import com.galvetia.bizmob.hybrid.common.json.SimpleJsonResponse;
import com.galvetia.bizmob.hybrid.common.server.JsonAdaptorObject;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.DirectFieldAccessor;

/**
 * TemplateAdapter의 기본 클래스.
 * 공통 함수들을 정의한다.
 */
public abstract class AbstractTemplateAdapter {

	/**
	 * Both hooks always return null, so callers must not treat the result as the processed object.
	 */
	@Deprecated
	public JsonAdaptorObject onPreProcess(JsonAdaptorObject obj){
		return null;
	}
	
	@Deprecated
	public JsonAdaptorObject onPostProcess(JsonAdaptorObject obj){
		return null;
	}

	/**
	 * 성공응답 값을 만든다.
	 * @param resObj
	 * @param response
	 * @return
	 */
	protected JsonAdaptorObject makeResponse(JsonAdaptorObject resObj, JsonNode response){
		// The API payload and the platform success result go into the same caller-supplied object,
		// which is returned rather than copied.
		resObj.put(JsonAdaptorObject.TYPE.RESPONSE, response);//api response;
		resObj.put(JsonAdaptorObject.TYPE.RESULT, SimpleJsonResponse.getSimpleSuccessResponse().toJson());//platform result
		
		return resObj;
	}
	
	/**
	 * 실패응답 값을 만든다.
	 * @param errorCode
	 * @param errorMessage
	 * @return
	 */
	protected JsonAdaptorObject makeFailResponse(String errorCode , String errorMessage){
		JsonAdaptorObject failJsonAdapObj = new JsonAdaptorObject();
		
		// The failure result carries no data, only the code and message.
		SimpleJsonResponse resObj = new SimpleJsonResponse(false, errorCode, errorMessage, null);
		failJsonAdapObj.put(JsonAdaptorObject.TYPE.RESULT, resObj.toJson());//플랫폼 result 필드 
		
		return failJsonAdapObj;
	}
	
	/**
	 * 실패응답 값을 만든다. 메시지가 없는 경우.
	 * @param errorCode
	 * @return
	 */
	protected JsonAdaptorObject makeFailResponse(String errorCode){
		// Uses an empty message, so the result field always holds a message string.
		return this.makeFailResponse(errorCode, "");
	}
	
	/**
	 * 오브젝트를 Map타입으로 변환한다. 
	 * @param obj
	 * @return
	 */
	protected Map<String, Object> covertObjectToMap(Object obj){
		Map<String, Object> map = new HashMap<String, Object>();
		
		Class<?> clazz = obj.getClass();
		// Only fields declared on the runtime class are read; inherited fields are left out of the
		// map.
		Field[] fields = clazz.getDeclaredFields();

		DirectFieldAccessor fieldAccessor = new DirectFieldAccessor(obj);
		
		for(Field field : fields){
			// Reads the field directly, bypassing getters, so private fields need no accessor.
			Object value = fieldAccessor.getPropertyValue(field.getName());
			map.put(field.getName(), value);
		}
		
		return map;
	}
}

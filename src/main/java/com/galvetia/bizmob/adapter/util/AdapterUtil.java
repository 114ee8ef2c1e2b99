package com.galvetia.bizmob.adapter.util;

import com.galvetia.bizmob.adapter.exception.AdapterException;

import java.beans.PropertyDescriptor;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

/**
 * 어댑터 공통 함수.
 */
public class AdapterUtil {

	/**
	 * 요청 객체를 Map으로 변환한다. Map은 복사하고, Bean은 읽을 수 있는 속성을 담는다.
	 * @param obj Map 또는 Bean
	 * @return 변환된 Map
	 * @throws AdapterException 변환할 수 없는 경우
	 */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> ConvertMap(Object obj) throws AdapterException {
		if (obj instanceof Map) {
			// Shallow copy: later edits to the result leave the caller's map unchanged, but nested
			// values are shared.
			return new HashMap<String, Object>((Map<String, Object>) obj);
		}
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			BeanWrapper wrapper = new BeanWrapperImpl(obj);
			for (PropertyDescriptor property : wrapper.getPropertyDescriptors()) {
				String name = property.getName();
				// Drops the "class" property every bean exposes through getClass, and any
				// write-only property.
				if (!"class".equals(name) && wrapper.isReadableProperty(name)) {
					map.put(name, wrapper.getPropertyValue(name));
				}
			}
			return map;
		} catch (Exception e) {
			throw new AdapterException("요청 객체를 Map으로 변환하지 못했습니다.", "ConvertMapException", e);
		}
	}
}

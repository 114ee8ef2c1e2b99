package com.galvetia.bizmob.adapter;

import com.galvetia.bizmob.adapter.exception.AdapterException;
import com.galvetia.bizmob.adapter.sap.ISapMapper;

/**
 * The mapper turns the call's input and output into SAP data, and the result is whatever the
 * mapper returns.
 */
public interface SAPAdapter {
	/**
	 * SAP을 실행한다.
	 * @param functionName sap function name
	 * @param param 전문데이타 파라미터
	 * @param sapMapper sap Mapper interface의 구현객체
	 * @return Sap mapper에서 작성된 특정 mapping 객체
	 * @throws AdapterException SAPAdapter에서 처리되지 않은 특수 예외.
	 */
	Object execute(String functionName, Object param, ISapMapper sapMapper) throws AdapterException;
}

package com.galvetia.bizmob.adapter.sap;

import com.galvetia.bizmob.adapter.exception.AdapterException;
import com.sap.conn.jco.JCoFunction;

/**
 * JCO 이용하여 데이터 전송을 위한 Mapping 인터페이스
 */
public interface ISapMapper {
	
	/**
	 * 전문데이타를 Sap통신을 위한 데이타객체로 변환한다.
	 * @param function sap function
	 * @param param 전문데이터 파라미터1
	 * @return sap 데이터 객체
	 * @throws AdapterException
	 */
	public JCoFunction mappingRequestObjectToSapData(JCoFunction function, Object param) throws AdapterException;
	
	/**
	 * Sap 데이터를 전문 객체로 변환한다.
	 * 전문데이터 파라미터를 선언하지 않는 경우 null처리 한다.
	 * 또한 데이터 없이 succcess인 경우에도 null처리 한다.
	 * @param function sap 통신 객체
	 * @return 전문 데이터 객체. 해당없는 경우 null처리. 
	 * @throws AdapterException
	 */
	public Object mappingResponseSapDataToObject(JCoFunction function) throws AdapterException;
	
	/**
	 * sap 에러처리. 부가 처리가 필요한 경우 사용하도록 한다.
	 * 또한 예외발생시에 필요한 처리를 하도록 한다
	 * @param function sap 통신 객체
	 * @throws AdapterException
	 */
	public void verifySapResult(JCoFunction function) throws AdapterException;
}

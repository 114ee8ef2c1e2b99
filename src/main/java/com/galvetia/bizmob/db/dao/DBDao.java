package com.galvetia.bizmob.db.dao;

import com.galvetia.bizmob.db.type.DBSqlParameter;
import com.galvetia.bizmob.db.type.DBSqlResult;

/**
 * DB 서버에 접근하는 데이터 접근 객체(DAO)의 Interface.
 */
public interface DBDao {

	/**
	 * 파라미터 목록의 각 항목을 sqlId 문장으로 일괄 저장한다.
	 * @param parameter sqlId, 데이터 소스명, 저장할 항목 목록
	 * @param batchSize 한번에 전송할 문장 수
	 * @return 저장된 행 수
	 */
	public DBSqlResult insertBatch(DBSqlParameter parameter, int batchSize);
}

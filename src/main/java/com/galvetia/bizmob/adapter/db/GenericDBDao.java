package com.galvetia.bizmob.adapter.db;

import com.galvetia.bizmob.db.dao.DBDao;

import org.apache.ibatis.session.SqlSession;

/**
 * DB 서버에 접속하기 위하여 데이터 접근 객체(DAO)를 지정된 형태로 추상화하기 위한 Interface.
 * SqlSession을 가져오는 부분을 정의한다.
 */

public interface GenericDBDao extends DBDao {

	/**
	 * Opens a session for the named database; the caller owns it and must close it.
	 */
	public SqlSession openSession(String dbName);
	
	public SqlSession openSession(String dbName, boolean autoCommit);

}

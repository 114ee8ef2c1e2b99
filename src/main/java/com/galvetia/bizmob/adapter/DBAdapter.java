package com.galvetia.bizmob.adapter;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

/**
 * DBAdapter 인터페이스
 */
public interface DBAdapter {
	/**
	 * 지정된 데이터 소스의 Connection 객체를 가져온다.
	 * @param dataSourceName 데이터 소스명 
	 * @return Connection 객체
	 */
	Connection getConnection(String dataSourceName);
	
	/**
	 * 지정된 데이터 소스의 SqlSession 객체를 가져온다.
	 * 
	 * @param dataSourceName 데이터 소스명 
	 * @return SqlSession 객체
	 */
	SqlSession openSession(String dataSourceName);
	
	/**
	 * 지정된 데이터 소스의 SqlSession 객체를 가져온다.
	 * 
	 * @param dataSourceName 데이터 소스명 
	 * @param autoCommit 자동 commit 여부
	 * @return SqlSession 객체
	 */
	SqlSession openSession(String dataSourceName, boolean autoCommit);
	
	/**
	 * selectOne
	 * @param statement 쿼리 statement명
	 * @param parameters 파라미터
 	 * @return Object 객체
	 */
	Object selectOne(String dataSourceName, String statement, Map<String, Object> parameters);

	/**
	 * selectOne
	 * @param statement 쿼리 statement명
	 * @param param 파라미터
 	 * @return Object 객체
	 */
	Object selectOne(String dataSourceName, String statement, Object param);

	/**
	 * selectOne
	 * @param statement 쿼리 statement명
	 * @param param 파라미터
	 * @param t 반환 타입
 	 * @return T 객체
	 */
	<T> T selectOne(String dataSourceName, String statement, Object param, Class<T> t);

	/**
	 * selectList
	 * @param statement 쿼리 statement명
	 * @param parameters 파라미터
	 * @param t 반환 타입
 	 * @return List<T> 객체
	 */
	<T> List<T> selectList(String dataSourceName, String statement, Map<String, Object> parameters, Class<T> t);

	/**
	 * selectList
	 * @param statement 쿼리 statement명
	 * @param parameter 파라미터
 	 * @return List 객체
	 */
	List<?> selectList(String dataSourceName, String statement, Object parameter);

	/**
	 * selectList
	 * @param statement 쿼리 statement명
	 * @param parameters 파라미터
 	 * @param start 페이징 시작 인덱스
 	 * @param size 페이징 사이즈
	 * @return List 객체
	 */
	List<?> selectList(String dataSourceName, String statement, Map<String, Object> parameters, int start, int size);

	/**
	 * selectList
	 * @param statement 쿼리 statement명
	 * @param parameter 파라미터
 	 * @param start 페이징 시작 인덱스
 	 * @param size 페이징 사이즈
	 * @return List 객체
	 */
	List<?> selectList(String dataSourceName, String statement, Object parameter, int start, int size);

	/**
	 * selectList
	 * @param statement 쿼리 statement명
	 * @param parameter 파라미터
 	 * @return List 객체
	 */
	<T> List<T> selectList(String dataSourceName, String statement, Object parameter, Class<T> type);

	/**
	 * selectList
	 * @param statement 쿼리 statement명
	 * @param parameter 파라미터
 	 * @return List 객체
	 */
	<T> List<T> selectList(String dataSourceName, String statement, Object parameter, int start, int size, Class<T> type);
	
	/**
	 * insert
	 * @param statement 쿼리 statement명
	 * @param parameterObject 파라미터
	 * @return int 실행 결과
	 */
	int insert(String dataSourceName, String statement, Object parameterObject);

	
	/**
	 * insert
	 * @param session sql session object
	 * @param statement 쿼리 statement명
	 * @param parameterObject 파라미터
	 * @return int 실행결과
	 */
	int insert(SqlSession session, String statement, Object parameterObject);
	
	
	/**
	 * delete
	 * @param statement 쿼리 statement명
	 * @param parameterObject 파라미터
	 * @return int 실행 결과
	 */
	int delete(String dataSourceName, String statement, Object parameterObject);

	/**
	 * delete
	 * @param session sql session object
	 * @param statement 쿼리 statement명
	 * @param parameterObject 파라미터
	 * @return int 실행결과
	 */
	int delete(SqlSession session, String statement, Object parameterObject);

	/**
	 * update
	 * @param statement 쿼리 statement명
	 * @param parameter 파라미터
	 * @return int 실행결과
	 */
	int update(String dataSourceName, String statement, Object parameter);
	
	/**
	 * update
	 * @param statement 쿼리 statement명
	 * @param parameter 파라미터
	 * @return int 실행결과
	 */
	int update(SqlSession session, String statement, Object parameter);

	/**
	 * session에 대해 commit 후 close 한다.
	 * @param session
	 */
	void commitAndClose(SqlSession session);
	
	/**
	 * session에 대해 rollback 후 close 한다.
	 * @param session
	 */
	void rollbackAndClose(SqlSession session);
}

/*
 * Routes MyBatis work to one SqlSessionFactory per data source name. The open methods hand the
 * session to the caller to manage, while insertBatch opens, commits and closes its own batch
 * session. Every lookup goes through getSqlSessionFactory, so the factory map must be set before
 * any call.
 */
package com.galvetia.bizmob.adapter.db;

import com.galvetia.bizmob.db.type.DBSqlParameter;
import com.galvetia.bizmob.db.type.DBSqlResult;

import java.util.Collection;
import java.util.Map;

import org.apache.ibatis.executor.BatchResult;
import org.apache.ibatis.session.ExecutorType;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;

/**
 * MyBatis 기반 GenericDBDao 구현. 데이터 소스명(예: "JournalDB")마다 SqlSessionFactory를 둔다.
 */
public class GenericDBDaoImpl implements GenericDBDao {

	private Map<String, SqlSessionFactory> sqlSessionFactories;

	public void setSqlSessionFactories(Map<String, SqlSessionFactory> sqlSessionFactories) {
		this.sqlSessionFactories = sqlSessionFactories;
	}

	@Override
	public SqlSession openSession(String dbName) {
		return getSqlSessionFactory(dbName).openSession();
	}

	@Override
	public SqlSession openSession(String dbName, boolean autoCommit) {
		return getSqlSessionFactory(dbName).openSession(autoCommit);
	}

	/**
	 * 파라미터 목록의 각 항목을 하나의 batch session에서 저장하고 commit 한다.
	 */
	@Override
	public DBSqlResult insertBatch(DBSqlParameter parameter, int batchSize) {
		// Batch executor with autoCommit false: inserts queue until a flush, and nothing is
		// committed unless the loop finishes; the finally closes the session on every path.
		SqlSession session = getSqlSessionFactory(parameter.getDataSourceName()).openSession(ExecutorType.BATCH, false);
		try {
			int rowCount = 0;
			int count = 0;
			// The parameter must be a Collection and batchSize positive, because zero makes the
			// modulo throw. With 5 items and batchSize 2, flushes follow items 2 and 4, and the
			// final flush sends item 5.
			for (Object item : (Collection<?>) parameter.getParameter()) {
				session.insert(parameter.getSqlId(), item);
				if (++count % batchSize == 0) {
					rowCount += flush(session);
				}
			}
			rowCount += flush(session);
			session.commit();
			return new DBSqlResult(rowCount);
		} finally {
			session.close();
		}
	}

	/**
	 * Sends the queued statements and adds up the update counts of every BatchResult; an empty
	 * queue gives 0.
	 */
	private static int flush(SqlSession session) {
		int rowCount = 0;
		for (BatchResult result : session.flushStatements()) {
			for (int updateCount : result.getUpdateCounts()) {
				rowCount += updateCount;
			}
		}
		return rowCount;
	}

	private SqlSessionFactory getSqlSessionFactory(String dbName) {
		SqlSessionFactory factory = sqlSessionFactories.get(dbName);
		if (factory == null) {
			throw new IllegalArgumentException("Unknown data source : " + dbName);
		}
		return factory;
	}
}

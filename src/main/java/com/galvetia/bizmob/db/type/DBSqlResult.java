/*
 * Holds the affected-row count, set once by the constructor.
 */
package com.galvetia.bizmob.db.type;

/**
 * SQL 실행 결과.
 */
public class DBSqlResult {

	private int rowCount;

	public DBSqlResult(int rowCount) {
		this.rowCount = rowCount;
	}

	public int getRowCount() {
		return rowCount;
	}
}

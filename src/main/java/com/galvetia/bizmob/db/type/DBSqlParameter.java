package com.galvetia.bizmob.db.type;

/**
 * SQL 실행 파라미터: 실행할 문장의 ID, 데이터 소스명과 파라미터 객체.
 */
public class DBSqlParameter {

	private String sqlId;
	private String dataSourceName;
	/**
	 * insertBatch needs a Collection here; each element becomes the parameter of one insert.
	 */
	private Object parameter;

	public DBSqlParameter(String sqlId, String dataSourceName, Object parameter) {
		this.sqlId = sqlId;
		this.dataSourceName = dataSourceName;
		this.parameter = parameter;
	}

	public String getSqlId() {
		return sqlId;
	}

	public String getDataSourceName() {
		return dataSourceName;
	}

	public Object getParameter() {
		return parameter;
	}
}

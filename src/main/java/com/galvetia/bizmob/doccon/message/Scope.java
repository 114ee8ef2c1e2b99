package com.galvetia.bizmob.doccon.message;

/**
 * 범위 정보
 */
public enum Scope {
	/** 하나 */
	ONE,
	/** 전체 */
	ALL
}

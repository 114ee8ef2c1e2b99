/*
 * Base configuration bound by JAXB through its fields; journalService stays false when its element
 * is absent.
 */
package com.galvetia.bizmob.common.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * bizMOB.xml의 base 설정.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class BaseConfig {

	/** Journal 저장 여부 */
	private boolean journalService;

	public boolean isJournalService() {
		return journalService;
	}
}

/*
 * Single-method contract for recording one journal entry; every service class in this package
 * implements it.
 */
package com.galvetia.bizmob.journal;

public interface IJournalService{
	public void keep(JournalInfo info);
}

/*
 * Adds flush to the journal contract, for services that buffer entries before writing them.
 */
package com.galvetia.bizmob.journal;

public interface IQueuedJournalService extends IJournalService{
	public void flush();
}

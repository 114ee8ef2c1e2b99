package com.galvetia.bizmob.journal;

@Deprecated
public class DBJournalService implements IJournalService {
	/**
	 * Accepts the journal and discards it; nothing is stored.
	 */
	@Override
	public void keep(JournalInfo info) {

		// TODO : DB Logging 구현
	}
}

/*
 * Writes each journal entry to standard output, prefixed with a console tag.
 */
package com.galvetia.bizmob.journal;

@Deprecated
public class ConsoleJournalService implements IJournalService {
	@Override
	public void keep(JournalInfo info) {
		System.out.println("[Console Journal]" + info.toString());
	}
}

/*
 * Batches journal entries in a fixed-capacity queue and writes them to the journal database, with
 * no configuration switch, since the queue exists from construction. keep fills the queue and
 * calls flushAll when it is full or 80% full. A ten-minute scheduled flush writes whatever
 * remains. flushAll drains at most one queue's worth of entries into a list for a single DAO batch
 * insert.
 */
package com.galvetia.bizmob.journal;

import com.galvetia.bizmob.db.dao.DBDao;
import com.galvetia.bizmob.db.type.DBSqlParameter;
import com.galvetia.bizmob.db.type.DBSqlResult;

import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.Scheduled;

/*****************************************************************
 * Journal를 큐(기본 30개)에 모았다가 DB에 일괄 저장한다.<br>
 */
@Deprecated
public class QueuedDBJournalService implements IQueuedJournalService {
	private Logger logger = LoggerFactory.getLogger(QueuedDBJournalService.class);

	private String journalDataSource = "";
	private String journalNamespace = "";
	private String journalSqlID = "";
	private int queueSize = 0;
	
	private ArrayBlockingQueue<JournalInfo> queue = null;

	public static final int MAX_JOURNAL_QUEUE_SIZE = 30;
	public static final long QUEUE_DELAY_SECONDS = 5;
	
	@Autowired
	DBDao gDBDao;
	
	public QueuedDBJournalService() {
		// Default capacity 30, so keep triggers a write once 24 entries are queued (30 * 0.8).
		this(MAX_JOURNAL_QUEUE_SIZE);
	}
	
	public QueuedDBJournalService(int queueSize) {
		journalDataSource = "JournalDB";			
		journalNamespace = "journal";
		journalSqlID = "SQL_KEEP";
		this.queueSize = queueSize;
		// Non-fair queue; the capacity must be at least 1, or the ArrayBlockingQueue constructor
		// throws.
		queue = new ArrayBlockingQueue<JournalInfo>(this.queueSize, false);
	}
	
	@Async
	@Override
	public void keep(JournalInfo info) {
		logger.debug("Start::keep()");
		
		try {
			// Blocks up to five seconds for space, then empties the queue to the database and
			// offers again without waiting.
			if (!queue.offer(info, QUEUE_DELAY_SECONDS, TimeUnit.SECONDS)) {
				flushAll();
				queue.offer(info);
			}
			
			// Flush once the queue is 80% full
			if (queue.size() >= queueSize * 0.8) {
				flushAll();
			}
		} catch (InterruptedException e) {
			logger.error("Failed to keep journal! Cause: ", e);
		} finally {
			logger.debug("End::keep()");
		}
	}
	
	/**
	 * Drains the queue and batch-inserts the journals into DB.
	 */
	protected void flushAll() {
		ArrayList<JournalInfo> list = new ArrayList<JournalInfo>(queueSize);
		
		try {
			int nSize = queue.drainTo(list, queueSize);
			
			if (nSize > 0) {
				DBSqlParameter sqlParam = new DBSqlParameter(String.format("%s.%s", journalNamespace, journalSqlID), journalDataSource, list);
	        	DBSqlResult sqlResult = gDBDao.insertBatch(sqlParam, nSize);

	        	logger.debug(String.format("Finished to flush %d journal(s) to DB!", sqlResult.getRowCount()));
			} 
		} catch (Exception e) {
			// Any failure is only logged at warn level; the exception does not reach the caller.
			logger.warn("Failed to flush journal to DB! Cause: " + e.getMessage());
		} finally {
			logger.debug("Finihsed to flush journals to DB!");
		}
	}

	/**
	 * LogFlush Job for periodic flushing
	 */	
	@Scheduled(fixedRate=(10 * 60 * 1000))
	@Override
	public void flush() {
		logger.debug("Start::flush()");
		// The scheduled rate and this logged figure both come to 600000 ms, because the integer
		// division 60/10 gives 6.
		logger.debug(String.format("Periodic Flushing journals every %dms!", (3600 * 1000 / (60 / 10))));

		if (queue.peek() != null) {
			flushAll();
		}
		
		logger.debug("End::flush()");
	}
}

/*
 * Buffers journal entries in a bounded in-memory queue and writes them to the journal database in
 * batches, only when the base configuration turns journaling on. setQueueSize must run before
 * init, because init builds the queue with that capacity. keep adds entries and calls flushAll
 * when the queue is full or 80% full, and the scheduled flush writes any remainder every ten
 * minutes. flushAll is the one path to the database: it drains entries into a list for a single
 * DAO batch insert.
 */
package com.galvetia.bizmob.journal;

import com.galvetia.bizmob.common.Smart;
import com.galvetia.bizmob.common.model.BaseConfig;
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

/**
 * Journal를 큐에 모았다가 DB에 일괄 저장하는 서비스.<br>
 * 사용 여부는 BaseConfig의 설정을 따름.<br>
 */
public class IntegrationJournalService implements IQueuedJournalService {
	private static Logger logger = LoggerFactory.getLogger(IntegrationJournalService.class);

	private String journalDataSource = "";
	private String journalNamespace = "";
	private String journalSqlID = "";

	/**
	 * Stays null unless journaling is enabled; keep, flush and flushAll each check
	 * isJournalService before touching it.
	 */
	private ArrayBlockingQueue<JournalInfo> queue = null;
	private boolean isJournalService = false;
	/**
	 * Both the queue capacity and the largest batch a single flushAll writes; parsed from text by
	 * setQueueSize.
	 */
	private int queueSize;
	
	public static final int MAX_JOURNAL_QUEUE_SIZE = 50;
	public static final long QUEUE_DELAY_SECONDS = 5;
	
	@Autowired
	DBDao gDBDao;
	
	/**
	 * If reading the configuration throws, the error is logged and any fields not yet assigned
	 * keep their initial values.
	 */
	public void init() {
		try {
			BaseConfig baseConfig = Smart.getBaseConfig();
			this.isJournalService = baseConfig.isJournalService();
			
			if (isJournalService) {
				queue = new ArrayBlockingQueue<JournalInfo>(queueSize, false);
			}
			
			logger.info("Journal Service : " + this.isJournalService);
			
			journalDataSource = "JournalDB";			
			journalNamespace = "journal";
			journalSqlID = "SQL_KEEP";
			
		} catch (Exception e) {
			logger.error("Error Load Property");
		}
	}
			
	/**
	 * Through the Spring bean proxy this runs on the task executor, so the up-to-five-second wait
	 * below does not hold up the caller.
	 */
	@Async
	@Override
	public void keep(JournalInfo info) {
		if (isJournalService) {
			logger.debug("Start::keep()");

			try {
				// Waits up to five seconds for room; if the queue is still full, it is drained to
				// the database and the entry is offered again without waiting.
				if (!queue.offer(info, QUEUE_DELAY_SECONDS, TimeUnit.SECONDS)) {
					flushAll();
					queue.offer(info);
				}
				
				// Flush once the queue is 80% full
				if (queue.size() >= queueSize * 0.8) {
					// With a queue size of 50 the threshold is 40.0, so the entry that brings the
					// queue to 40 triggers a batch write.
					flushAll();
				}
			} catch (InterruptedException e) {
				logger.error("Failed to keep journal! Cause: ", e);
			} finally {
				logger.debug("End::keep()");
			}
		}
	}
	
	/**
	 * LogFlush Job for periodic flushing
	 */
	@Scheduled(fixedRate=(3600 * 1000 / (60 / 10)))
	@Override
	public void flush() {
		if (isJournalService) {
			logger.debug("Start::flush()");
			logger.debug(String.format("Periodic Flushing journals every %dms!", (3600 * 1000 / (60 / 10))));
	
			// The fixed rate is 3600*1000/(60/10) = 600000 ms, ten minutes; an empty queue skips
			// the database call.
			if (queue.peek() != null) {
				flushAll();
			}
			
			logger.debug("End::flush()");
		}
	}
		
	/**
	 * Drains the queue and batch-inserts the journals into DB.
	 */
	protected void flushAll() {
		if (isJournalService) {
			ArrayList<JournalInfo> list = new ArrayList<JournalInfo>(queueSize);
			try {
				// Takes at most queueSize entries, so one call writes at most one full queue.
				int nSize = queue.drainTo(list, queueSize);
				
				if (nSize > 0) {
					// Builds the statement id journal.SQL_KEEP and runs it against the JournalDB
					// data source.
					DBSqlParameter sqlParam = new DBSqlParameter(String.format("%s.%s", journalNamespace, journalSqlID), journalDataSource, list);
		        	DBSqlResult sqlResult = gDBDao.insertBatch(sqlParam, nSize);

		        	logger.debug(String.format("Finished to flush %d journal(s) to DB!", sqlResult.getRowCount()));
				} 
			} catch (Exception e) {
				logger.error("", e);
				logger.warn("Failed to flush journal to DB! Cause: " + e.getMessage());
			} finally {
				logger.debug("Finihsed to flush journals to DB!");
			}
		}
	}

	public void setQueueSize(String queueSize) {
		this.queueSize = Integer.parseInt(queueSize);
	}
}

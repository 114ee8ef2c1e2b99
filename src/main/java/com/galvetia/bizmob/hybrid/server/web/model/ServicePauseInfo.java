package com.galvetia.bizmob.hybrid.server.web.model;

/**
 * Result of the service pause check: true while the TR code is not paused, with the comment shown
 * when it is.
 */
public class ServicePauseInfo {

	/**
	 * Defaults to true, so a result that no check changes lets the request through.
	 */
	private boolean result = true;
	private String comment;

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}

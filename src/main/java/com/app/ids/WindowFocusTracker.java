/*
 * Lets ColumnListView code tell whether the host was detached and reattached since a chosen moment.
 * recordAttachCount snapshots the host's window attach count, and isFocusedAndAttached later
 * requires both window focus and an unchanged count.
 */
package com.app.ids;

/**
 * Tracker class to store if an object in a window is focused and attached to
 * that window.
 */
class WindowFocusTracker {

	final ColumnListView host;
	/**
	 * Stays zero until recordAttachCount runs, so an earlier check passes only if the host's count
	 * is also zero.
	 */
	private int attachCount;
	// -------------------------------------------------------------------------
	// Initialise own variables
	// -------------------------------------------------------------------------
	WindowFocusTracker(ColumnListView host) {
		this.host = host;

	}
	/**
	 * Records the current window attach count of the ColumnListView.
	 */
	public void recordAttachCount() {
		attachCount = host.getWindowAttachCount();
	}

	/**
	 * Check if the ColumnListView has window focus and is still attached
	 * as when the attach count was recorded.
	 *
	 * @return True if it is focused and attached, false otherwise.
	 */
	public boolean isFocusedAndAttached() {
		// A reattachment raises the count, so the check fails even after focus returns.
		return host.hasWindowFocus()
				&& host.getWindowAttachCount() == attachCount;
	}

}

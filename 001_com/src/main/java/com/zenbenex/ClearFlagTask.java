/*
 * Runnable that sets element 0 of its listener's shared focusFlags array to false;
 * FocusLogWindowListener queues it when its window deactivates.
 */
package com.zenbenex;

class ClearFlagTask implements Runnable {
	ClearFlagTask(FocusLogWindowListener focusLogWindowListener) {
		this.parent = focusLogWindowListener;
	}

	@Override
	public void run() {
		final boolean[] arr = parent.focusFlags;
		final int idx = 0;
		final boolean val = false;
		arr[idx] = val;
	}

	final FocusLogWindowListener parent;
}

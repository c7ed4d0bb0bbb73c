/*
 * Runs a MinimumDelayTask for its owner, then passes the computed result through
 * BusyTask.setResult into the owner's onSuccess callback.
 */
package com.zenbenex;

class BackgroundLoader implements Runnable {
	final BusyTask owner;

	BackgroundLoader(BusyTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		BackgroundJob task = new MinimumDelayTask(this);
		task.start(BusyTask.isBusy(this.owner));
		try {
			this.owner.onSuccess(BusyTask
					.setResult(this.owner, task.get()));
		} catch (Exception ex) {
			// A failure is only printed, and onSuccess is not called.
			ex.printStackTrace();
		}
	}
}

/*
 * Runs the supplier and passes its value to handler.onResult; any Throwable from either call,
 * including one thrown by onResult, goes to handler.onError.
 */
package com.zenbenex;

class TaskRunnable implements Runnable {
	final ThrowingSupplier task;
	final TimedResult handler;

	TaskRunnable(TimedResult handler, ThrowingSupplier task) {
		this.handler = handler;
		this.task = task;
	}

	@Override
	public void run() {
		try {
			this.handler.onResult(this.task.get());
		} catch (Throwable error) {
			this.handler.onError(error);
		}
	}
}

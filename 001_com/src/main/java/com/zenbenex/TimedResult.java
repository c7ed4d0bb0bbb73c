package com.zenbenex;

import java.util.concurrent.TimeoutException;

/**
 * The result of a call that runs on a thread of its own ({@link TimedCall}): that thread hands it in through the
 * task that {@link #wrap} makes (TaskRunnable), and {@link #await} waits for it as long as it is given.
 */
class TimedResult {

	private Object result;
	private Throwable error;
	private boolean done;

	Runnable wrap(ThrowingSupplier task) {
		return new TaskRunnable(this, task);
	}

	synchronized void onResult(Object value) {
		result = value;
		done = true;
		notifyAll();
	}

	synchronized void onError(Throwable failure) {
		error = failure;
		done = true;
		notifyAll();
	}

	/** The result, or what the call threw; a TimeoutException where it has not ended in time. */
	synchronized Object await(long timeoutMillis) throws Exception {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (!done) {
			long left = end - System.currentTimeMillis();
			if (left <= 0) {
				throw new TimeoutException();
			}
			wait(left);
		}
		if (error instanceof Error) {
			throw (Error) error;
		}
		if (error != null) {
			throw (Exception) error;
		}
		return result;
	}
}

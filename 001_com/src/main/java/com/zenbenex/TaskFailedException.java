package com.zenbenex;

/**
 * A provider of a {@link ParallelTaskRunner} failed on its thread; the cause tells how.
 */
public class TaskFailedException extends RuntimeException {

	public TaskFailedException(Throwable cause) {
		super(cause);
	}
}

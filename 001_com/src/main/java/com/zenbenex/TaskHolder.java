package com.zenbenex;

/**
 * Holds a task that an OwnerRunnable runs; and an obfuscator flag.
 */
public class TaskHolder {
	public static boolean inverted;

	private final Runnable task;

	TaskHolder(Runnable task) {
		this.task = task;
	}

	static Runnable getTask(TaskHolder holder) {
		return holder.task;
	}
}

package com.zenbenex;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.AbstractMap;
import java.util.List;

/**
 * The program's start, and a helper that runs a task on a thread of its own: the helper posts an entry of the task
 * and its result to a queue or hands the result to a listener, then interrupts the threads that wait for the task.
 */
public final class Scheduler {

	/** Work for the helper thread. */
	interface Task extends Runnable {

		Object getResult();

		/** True when the work ended with a result. */
		boolean isComplete();

		/** True when nobody waits for the work any more. */
		boolean isFinished();
	}

	/** Takes the entries of finished tasks. */
	interface Queue {

		void post(Object entry);
	}

	/** Takes the results of finished tasks. */
	interface Listener {

		void handle(Object result);
	}

	private final Task task;
	private final Queue queue;
	private final Listener listener;

	Scheduler(Task task, Queue queue, Listener listener) {
		this.task = task;
		this.queue = queue;
		this.listener = listener;
	}

	/**
	 * Starts the program: reads its settings, then opens the main settings window on the event thread. The
	 * arguments are not read.
	 */
	public static void main(String[] args) {
		try {
			App.start();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		ThreadGroup group = new ErrorThreadGroup();
		new CleanupThread(group, group.getName(), new WorkerState(null)).start();
	}

	/** Runs the task on a helper thread that posts its entry to the queue and interrupts the waiting thread. */
	void start(Thread waiting) {
		new Thread(new ThreadInterrupter(this, waiting)).start();
	}

	/** Runs the task on a helper thread that hands its result to the listener and interrupts the waiting threads. */
	void start(List waiting) {
		new Thread(new ThreadInterrupter2(this, waiting)).start();
	}

	static Task getTask(Scheduler scheduler) {
		return scheduler.task;
	}

	static Queue getQueue(Scheduler scheduler) {
		return scheduler.queue;
	}

	static Listener getListener(Scheduler scheduler) {
		return scheduler.listener;
	}

	/** The entry of a finished task: the task and its result. */
	static Object createEntry(Scheduler scheduler, Task task) {
		return new AbstractMap.SimpleImmutableEntry(task, task.getResult());
	}
}

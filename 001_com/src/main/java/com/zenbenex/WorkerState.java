/*
 * Mutable holder for a worker's name, thread and running flag; both constructors leave running
 * true and name and thread null until they are set.
 */
package com.zenbenex;

class WorkerState {
	private boolean running;
	private String name;
	private Thread thread;

	public String getName() {
		return this.name;
	}

	public Thread getThread() {
		return this.thread;
	}

	public boolean isRunning() {
		return this.running;
	}

	public void setName(String text) {
		this.name = text;
	}

	public void setThread(Thread t) {
		this.thread = t;
	}

	public void setRunning(boolean value) {
		this.running = value;
	}

	private WorkerState() {
		this.running = true;
	}

	WorkerState(CleanupThread cleanupThread) {
		this();
	}
}

package com.zenbenex;

/**
 * The content that ContentCache keeps: one instance at a time, made by create and let go of by dispose (see
 * DisposeThread).
 */
final class Worker implements Content {
	private static Worker instance;

	private Worker() {
	}

	static synchronized Worker create() {
		instance = new Worker();
		return instance;
	}

	static synchronized Worker getInstance() {
		return instance;
	}

	void dispose() {
		synchronized (Worker.class) {
			if (instance == this) {
				instance = null;
			}
		}
	}
}

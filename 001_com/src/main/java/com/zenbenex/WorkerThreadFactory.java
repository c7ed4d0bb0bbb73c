/*
 * Callback that supplies the Thread which will run a given Runnable.
 */
package com.zenbenex;

public interface WorkerThreadFactory {
	public Thread newThread(Runnable runnable);
}

/*
 * Wraps a TaskHost as a Runnable whose run only calls the host's execute method.
 */
package com.zenbenex;

class DeferredRunner implements Runnable {

	final TaskHost owner;

	DeferredRunner(final TaskHost host) { owner = host; }

	@Override
	public void run() {
		owner.execute();
	}
}

/*
 * Busy task that stops the owner of the given handler and returns no value; the modal flag goes to
 * the superclass.
 */
package com.zenbenex;

class ServerStopTask extends BusyTask<Void> {

	final DoubleClickHandler server;

	ServerStopTask(DoubleClickHandler server, boolean isModal) {
		super(isModal);
		this.server = server;
	}

	@Override
	public Void compute() throws Exception {
		server.owner.stop();
		return null;
	}

}

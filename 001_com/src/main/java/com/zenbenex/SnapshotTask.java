package com.zenbenex;

import java.awt.event.WindowEvent;

/**
 * Runs after the window has opened and asks for the focus to go to its content once the window has settled.
 */
class SnapshotTask implements Runnable {

	final WindowStateHandler handler;
	final WindowEvent event;

	SnapshotTask(WindowStateHandler handler, WindowEvent event) {
		this.handler = handler;
		this.event = event;
	}

	@Override
	public void run() {
		WindowStateHandler.scheduleRestoreOf(handler, event);
	}
}

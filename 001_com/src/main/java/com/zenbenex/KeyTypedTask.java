package com.zenbenex;

import java.awt.event.KeyEvent;

import javax.swing.event.ChangeEvent;

/** Tells SearchKeyListener's change listener of a key typed in the field, once the field has taken it. */
class KeyTypedTask implements Runnable {
	final SearchKeyListener listener;
	private final KeyEvent event;

	KeyTypedTask(SearchKeyListener listener, KeyEvent event) {
		this.listener = listener;
		this.event = event;
	}

	@Override
	public void run() {
		SearchKeyListener.getListener(listener).stateChanged(new ChangeEvent(event.getSource()));
	}
}

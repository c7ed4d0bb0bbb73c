/*
 * Swing timer that fires its listener once after the delay; it still has to be started.
 */
package com.zenbenex;

import java.awt.event.ActionListener;

import javax.swing.Timer;

class OneShotTimer extends Timer {
	final DocumentTimerListener owner;

	OneShotTimer(DocumentTimerListener owner, int delay, ActionListener listener) {
		super(delay, listener);
		this.owner = owner;
		setRepeats(false);
	}
}

/*
 * Listener that ignores the event's details and calls update on its ModeHolder for every action it
 * receives.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListener implements ActionListener {
	final ModeHolder target;

	ForwardingActionListener(ModeHolder target) {
		this.target = target;
	}

	public void actionPerformed(ActionEvent e) {
		this.target.update();
	}
}

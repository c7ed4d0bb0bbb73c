/*
 * Adapts a Swing ActionListener to a ChangeListener: each action event is passed on as a
 * ChangeEvent with the same source, so one change handler can serve components that fire action
 * events.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ChangeForwardingActionListener implements ActionListener {
	final TextInputBinder owner;
	private ChangeListener listener;

	public ChangeForwardingActionListener(final TextInputBinder owner, final ChangeListener listener) {
		super();
		this.owner = owner;
		this.listener = listener;
	}

	public void actionPerformed(final ActionEvent event) {
		this.listener.stateChanged(new ChangeEvent(event.getSource()));
	}
}

package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Hides the preview's reset message when its time is up ({@link StatusResetTask}). */
class HideWindowListener implements ActionListener {

	final StatusResetTask owner;

	HideWindowListener(StatusResetTask owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		Controller.getStatusLabel(owner.owner.controller).setVisible(false);
	}
}

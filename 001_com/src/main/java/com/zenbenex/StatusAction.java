package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The preview window's reset: puts the defaults of the settings back ({@link StatusResetTask}). */
class StatusAction implements ActionListener {

	final Controller controller;

	StatusAction(Controller controller) {
		this.controller = controller;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		new StatusResetTask(this).run();
	}
}

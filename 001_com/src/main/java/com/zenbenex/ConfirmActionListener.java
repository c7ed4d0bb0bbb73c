package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Hides the main window's notice when its time is up ({@link ShowMessageTask}). */
class ConfirmActionListener implements ActionListener {

	final ShowMessageTask owner;

	ConfirmActionListener(ShowMessageTask owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		ExportPanel.getNotice(owner.owner).setVisible(false);
	}
}

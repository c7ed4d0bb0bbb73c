/*
 * On an action event, finds the window holding the owner and runs a ShowDialogTask, built from
 * this action and that window, with progress over it.
 */
package com.zenbenex;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class OpenDialogAction implements ActionListener {
	OpenDialogAction(TableOwner owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		Window window = SwingUtilities.windowForComponent(owner);
		new ShowDialogTask(this, window).runWithProgress(window);
	}

	final TableOwner owner;
}

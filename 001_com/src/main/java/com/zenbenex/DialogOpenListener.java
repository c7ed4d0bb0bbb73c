package com.zenbenex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

/**
 * Shows the preview window beside the settings dialog when that opens, and then the start-up prompt.
 */
class DialogOpenListener extends WindowAdapter {

	final JDialog dialog;
	final MainFrame panel;

	DialogOpenListener(JDialog dialog, MainFrame panel) {
		this.dialog = dialog;
		this.panel = panel;
	}

	@Override
	public void windowOpened(WindowEvent event) {
		MainFrame.controllerOf(panel).setVisible(true);
		MainFrame.triggerPrompt(panel, dialog);
	}
}

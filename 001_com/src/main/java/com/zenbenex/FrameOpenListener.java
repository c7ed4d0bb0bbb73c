package com.zenbenex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * Shows the preview window beside the main settings window when that opens, and then the start-up prompt.
 */
class FrameOpenListener extends WindowAdapter {

	final JFrame frame;
	final MainFrame panel;

	FrameOpenListener(JFrame frame, MainFrame panel) {
		this.frame = frame;
		this.panel = panel;
	}

	@Override
	public void windowOpened(WindowEvent event) {
		MainFrame.controllerOf(panel).setVisible(true);
		MainFrame.triggerPrompt(panel, frame);
	}
}

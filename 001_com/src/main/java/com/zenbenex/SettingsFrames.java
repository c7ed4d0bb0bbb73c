package com.zenbenex;

import javax.swing.JFrame;

/**
 * Makes the program's main settings window.
 */
final class SettingsFrames {

	private SettingsFrames() {
	}

	static JFrame createSettingsFrame() {
		return MainFrame.createFrame(App.getInstance().getItemSink());
	}
}

package com.zenbenex;

import java.awt.Window;

/** The text of a ContentPane's text area in a dialog of its own, to read (WindowActionListener). */
class InfoDialog extends TextDialog {

	InfoDialog(WindowActionListener listener, Window owner) {
		super(owner, "", listener.textArea, false);
	}

	void showRelativeTo(Window window) {
		open(window);
	}
}

package com.zenbenex;

import java.awt.Window;

/** The text of a ContentPane's text area in a dialog of its own, to edit (WindowAncestorActionListener). */
class EditTextDialog extends TextDialog {

	EditTextDialog(WindowAncestorActionListener listener, Window owner) {
		super(owner, "", listener.textArea, true);
	}

	void showDialog(Window window) {
		open(window);
	}
}

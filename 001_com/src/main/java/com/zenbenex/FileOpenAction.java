package com.zenbenex;

import javax.swing.text.JTextComponent;

/**
 * Opens a file that the user chooses (ChooseFileTask) in a text component: the text component and the encoding that
 * the file is read in.
 */
class FileOpenAction {

	final JTextComponent target;
	final String options;

	FileOpenAction(JTextComponent target, String options) {
		this.target = target;
		this.options = options;
	}
}

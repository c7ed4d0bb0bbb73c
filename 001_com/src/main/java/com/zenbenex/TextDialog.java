package com.zenbenex;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * A modal dialog over the text of a text area: the text of a ContentPane's text area under the title of its
 * field (DialogOpenListener2), to read.
 */
class TextDialog extends JDialog {

	TextDialog(DialogOpenListener2 listener, Window owner) {
		this(owner, listener.field.getText(), listener.area, false);
	}

	/** @param editable whether the dialog edits the area's text, which it shares, or only shows it */
	TextDialog(Window owner, String title, JTextArea area, boolean editable) {
		super(owner, title, ModalityType.APPLICATION_MODAL);
		JTextArea text = new JTextArea(area.getDocument(), null, 20, 60);
		text.setEditable(editable);
		getContentPane().add(new JScrollPane(text));
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
	}

	void open(Window window) {
		setLocationRelativeTo(window);
		setVisible(true);
	}
}

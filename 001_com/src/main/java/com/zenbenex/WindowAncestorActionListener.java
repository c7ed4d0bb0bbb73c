/*
 * On each action, opens an EditTextDialog for the window that contains the owner pane, giving the
 * dialog this listener and that window.
 */
package com.zenbenex;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

class WindowAncestorActionListener implements ActionListener {
	final JTextArea textArea;
	final ContentPane owner;

	WindowAncestorActionListener(ContentPane owner, JTextArea textArea) {
		this.owner = owner;
		this.textArea = textArea;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// SwingUtilities returns null here when the pane is not inside a window.
		Window w = SwingUtilities
				.getWindowAncestor(this.owner);
		new EditTextDialog(this, w).showDialog(w);
	}

}

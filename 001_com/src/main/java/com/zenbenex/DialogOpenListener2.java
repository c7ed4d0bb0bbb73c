/*
 * Opens a text dialog when an action fires. The dialog receives this listener, which carries the
 * owning pane, a text field and a text area.
 */
package com.zenbenex;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * A listener that opens a dialog over the window of its owner.
 *
 */
class DialogOpenListener2 implements ActionListener {
	final ContentPane owner;
	final JTextArea area;
	final JTextField field;

	DialogOpenListener2(ContentPane owner, JTextField field, JTextArea area) {
		this.owner = owner;
		this.field = field;
		this.area = area;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The window that contains the owner pane is both the dialog's parent and the argument to
		// open. It is null if the pane is not yet inside a window.
		final Window owner = SwingUtilities.getWindowAncestor(this.owner);
		new TextDialog(this, owner).open(owner);
	}
}

/*
 * On each typed key, queues a SearchButtonUpdater through invokeLater, so it runs after the
 * current key event has finished processing.
 */
package com.zenbenex;

import java.awt.EventQueue;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

final class TypedKeyListener extends KeyAdapter {

	final JTextField field;
	final RegexSearchDialog owner;

	TypedKeyListener(JTextField field, RegexSearchDialog dlg) {
		this.field = field;
		this.owner = dlg;
	}

	@Override
	public void keyTyped(KeyEvent aKeyEvent) {
		EventQueue.invokeLater(new SearchButtonUpdater(this));
	}

}

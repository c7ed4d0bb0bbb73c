/*
 * Swing action that redoes the next edit in the owner's undo manager and then returns focus to the
 * owner's text component. It starts disabled. After every attempt it recomputes its own enabled
 * state from canRedo and asks the paired undo action to refresh, since a redo changes what can be
 * undone.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;
import javax.swing.undo.CannotRedoException;

class RedoAction2 extends AbstractAction {
	final TextUndoManager owner;

	public RedoAction2(final TextUndoManager target) {
		this.owner = target;

		putValue(LABELS[3], LABELS[0]);
		// Copies the value just stored under key 3 to key 2, so both keys hold the same text.
		putValue(LABELS[2], getValue(LABELS[3]));
		// Key 4 receives the R key code and key 1 the Ctrl+Y keystroke.
		putValue(LABELS[4], Integer.valueOf(KeyEvent.VK_R));
		putValue(
			LABELS[1],
			KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_MASK));

		setEnabled(false);
	}

	@Override
	public void actionPerformed(final ActionEvent evt) {
		// A failed redo is swallowed, and the enabled states of both actions are still refreshed
		// afterwards.
		try {
			TextUndoManager.undoManagerOf(owner).redo();
			TextUndoManager.textComponentOf(owner).requestFocusInWindow();
		} catch (CannotRedoException cre) {
			// ignore this
		}

		updateEnabled();
		UndoAction2.refreshEnabled(TextUndoManager.undoActionOf(owner));
	}

	protected void updateEnabled() {
		setEnabled(TextUndoManager.undoManagerOf(owner).canRedo());
	}

	// reverses the character masking applied to the stored texts
	private static String decode(final String text) {
		final char[] chars = text.toCharArray();
		int index = 0;
		while (index < chars.length) {
			int mask;
			switch (index % 5) {
				case 0:
					mask = 44;
					break;
				case 1:
					mask = 43;
					break;
				case 2:
					mask = 84;
					break;
				case 3:
					mask = 19;
					break;
				default:
					mask = 73;
					break;
			}
			chars[index] = (char) (chars[index] ^ mask);
			index++;
		}
		return new String(chars).intern();
	}

	private static final String[] LABELS;
	static {
		final String[] tmp = new String[] {
			decode(""), decode(""), decode(""), decode(""), decode("") };
		LABELS = tmp;
	}
}

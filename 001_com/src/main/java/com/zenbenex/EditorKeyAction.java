package com.zenbenex;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JEditorPane;

/**
 * Sets the font of an editor to its size (EditorPanel binds it under a hidden name, which no key stroke names).
 */
class EditorKeyAction extends AbstractAction {
	private final JEditorPane editor;
	private final int fontSize;

	EditorKeyAction(JEditorPane editor, int fontSize) {
		this.editor = editor;
		this.fontSize = fontSize;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		editor.setFont(editor.getFont().deriveFont((float) fontSize));
	}
}

package com.zenbenex;

import javax.swing.Action;
import javax.swing.JEditorPane;
import javax.swing.KeyStroke;

/**
 * Binds the actions of ConfigurableEditorKit's editors: each under a name that is also the key stroke that runs it.
 */
final class ActionBinder {
	/** Takes the indent off the selected lines. */
	static final Action primaryAction = new UnindentAction();
	/** Undoes the last edit of the editor's StyledDocumentImpl. */
	static final Action secondaryAction = new CommitAction();

	private ActionBinder() {
	}

	static void bind(JEditorPane editorPane, String name, Action action) {
		editorPane.getActionMap().put(name, action);
		editorPane.getInputMap().put(KeyStroke.getKeyStroke(name), name);
	}
}

package com.zenbenex;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.JTextComponent;
import javax.swing.undo.UndoManager;

/**
 * A text component's undo: the undo manager that its document's edits go to, and the action that undoes them
 * (UndoAction), enabled while there is an edit to undo.
 */
final class EditorHolder implements UndoableEditListener {
	private final UndoManager undoManager = new UndoManager();
	private final UndoAction undoAction = new UndoAction(this);

	EditorHolder(JTextComponent textComponent) {
		textComponent.getDocument().addUndoableEditListener(this);
	}

	@Override
	public void undoableEditHappened(UndoableEditEvent event) {
		undoManager.addEdit(event.getEdit());
		undoAction.updateState();
	}

	static UndoManager getUndoManager(EditorHolder holder) {
		return holder.undoManager;
	}

	static UndoAction getUndoAction(EditorHolder holder) {
		return holder.undoAction;
	}
}

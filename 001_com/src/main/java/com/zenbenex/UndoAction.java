package com.zenbenex;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Undo action bound to an editor's undo manager, disabled until there is something to undo.
 */
class UndoAction extends AbstractAction {

	final EditorHolder editor;

	private static final String[] texts = { "".intern(), "".intern() };

	public UndoAction(EditorHolder editor) {
		super(texts[0]);
		this.editor = editor;
		this.setEnabled(false);
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// Undo runs first, so both state updates below see the manager after the change.
		EditorHolder.getUndoManager(this.editor).undo();
		this.updateState();
		// Also refreshes the action that getUndoAction returns.
		EditorHolder.getUndoAction(this.editor).updateState();
	}

	public void updateState() {
		if (!Flags.skipUpdates) {
			// When undo is possible, the action is enabled and its texts[1] value gets the
			// manager's undo presentation name.
			if (EditorHolder.getUndoManager(this.editor).canUndo()) {
				this.setEnabled(true);
				this.putValue(texts[1], EditorHolder.getUndoManager(this.editor).getUndoPresentationName());
				return;
			}
			this.setEnabled(false);
		}
		// Reached when undo is not possible or when Flags.skipUpdates is set; texts[1] is set back
		// to texts[0].
		this.putValue(texts[1], texts[0]);
	}

}

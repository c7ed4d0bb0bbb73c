package com.zenbenex;

import javax.swing.event.DocumentEvent;
import javax.swing.text.JTextComponent;
import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

/**
 * Undo and redo of a text component's edits, typing grouped: an edit that starts or ends where the last one left
 * the caret joins its group (UndoableGroup), and undo and redo take back or do again a whole group. The document's
 * edits come in through UndoEditListener, which keeps the undo and redo actions (UndoAction2, RedoAction2) enabled
 * as there is something to undo or redo.
 */
class TextUndoManager extends UndoManager {
	private final JTextComponent textComponent;
	private final UndoAction2 undoAction;
	private final RedoAction2 redoAction;
	/** The group that typing goes on in, or null when the next edit starts a group. */
	private CompoundEdit compoundEdit;
	/** Where the last edit left the caret. */
	private int caret;

	TextUndoManager(JTextComponent textComponent) {
		this.textComponent = textComponent;
		undoAction = new UndoAction2(this);
		redoAction = new RedoAction2(this);
		textComponent.getDocument().addUndoableEditListener(new UndoEditListener(this, null));
	}

	@Override
	public synchronized boolean addEdit(UndoableEdit edit) {
		DocumentEvent change = edit instanceof DocumentEvent ? (DocumentEvent) edit : null;
		boolean goesOn = change != null && (change.getOffset() == caret || change.getOffset() + change.getLength() == caret);
		if (compoundEdit == null || !goesOn) {
			if (compoundEdit != null) {
				compoundEdit.end();
			}
			compoundEdit = new UndoableGroup(this);
			super.addEdit(compoundEdit);
		}
		compoundEdit.addEdit(edit);
		if (change != null) {
			caret = change.getType() == DocumentEvent.EventType.REMOVE ? change.getOffset() : change.getOffset() + change.getLength();
		}
		return true;
	}

	static UndoManager undoManagerOf(TextUndoManager manager) {
		return manager;
	}

	static JTextComponent textComponentOf(TextUndoManager manager) {
		return manager.textComponent;
	}

	static UndoAction2 undoActionOf(TextUndoManager manager) {
		return manager.undoAction;
	}

	static RedoAction2 redoActionOf(TextUndoManager manager) {
		return manager.redoAction;
	}

	static CompoundEdit compoundEditOf(TextUndoManager manager) {
		return manager.compoundEdit;
	}

	static void setCompoundEditOf(TextUndoManager manager, CompoundEdit edit) {
		manager.compoundEdit = edit;
	}
}

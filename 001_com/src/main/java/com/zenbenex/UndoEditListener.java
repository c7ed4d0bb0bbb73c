/*
 * Records each undoable edit in the editor's undo manager, then refreshes the enabled state of the
 * undo and redo actions to match the manager's new contents.
 */
package com.zenbenex;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

class UndoEditListener implements UndoableEditListener {
    final TextUndoManager editor;

    private UndoEditListener(TextUndoManager editor) {
        this.editor = editor;
    }

    @Override
    public void undoableEditHappened(UndoableEditEvent undoableEditEvent) {
        TextUndoManager.undoManagerOf(this.editor).addEdit(undoableEditEvent.getEdit());
        // Both refreshes run after addEdit, so the actions see the edit that was just added.
        UndoAction2.refreshEnabled(TextUndoManager.undoActionOf(this.editor));
        TextUndoManager.redoActionOf(this.editor).updateEnabled();
    }

    UndoEditListener(TextUndoManager editor, EmptyMarker2 marker) {
        this(editor);
    }
}

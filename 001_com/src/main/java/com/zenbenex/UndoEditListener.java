package com.zenbenex;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

class UndoEditListener implements UndoableEditListener {
    final UndoableEditor editor;

    private UndoEditListener(UndoableEditor editor) {
        this.editor = editor;
    }

    @Override
    public void undoableEditHappened(UndoableEditEvent undoableEditEvent) {
        UndoableEditor.getUndoManager(this.editor).addEdit(undoableEditEvent.getEdit());
        UndoableEditor.getUndoAction(this.editor).update();
        UndoableEditor.getRedoAction(this.editor).update();
    }

    UndoEditListener(UndoableEditor editor, EmptyMarker marker) {
        this(editor);
    }
}

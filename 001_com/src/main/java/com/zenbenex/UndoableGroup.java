/*
 * Compound edit that always reports itself finished. On undo it ends the manager's open compound
 * edit, undoes its own children, then clears the manager's reference to that edit.
 */
package com.zenbenex;

import javax.swing.undo.CannotUndoException;
import javax.swing.undo.CompoundEdit;

class UndoableGroup
extends CompoundEdit {
    final TextUndoManager owner;

    UndoableGroup(TextUndoManager textUndoManager) {
        this.owner = textUndoManager;
    }

    @Override
    public boolean isInProgress() {
        // Reporting false lets CompoundEdit treat this group as ended without end() ever being
        // called, so canUndo can succeed.
        return false;
    }

    @Override
    public void undo() throws CannotUndoException {
        boolean bl = Flags.verbose;
        CompoundEdit compoundEdit = TextUndoManager.compoundEditOf(this.owner);
        if (bl) {
            return;
        }
        // The manager's open edit is ended before undoing, so no edit is left recording while the
        // children are undone.
        if (compoundEdit != null) {
            TextUndoManager.compoundEditOf(this.owner).end();
        }
        super.undo();
        TextUndoManager.setCompoundEditOf(this.owner, null);
    }
}

/*
 * A TreeSource whose prepareEditor treats the editor component as a JComboBox and, on every call,
 * registers a popup listener obtained from the owning TableModelHandler for that combo.
 */
package com.zenbenex;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.table.TableCellEditor;

class ComboEditorPreparer extends TreeSource {
    final TableModelHandler owner;

    ComboEditorPreparer(TableModelHandler owner, TreeTableDataModel model) {
        super(model);
        this.owner = owner;
    }

    @Override
    public Component prepareEditor(TableCellEditor editor, int row, int col) {
        Component component = super.prepareEditor(editor, row, col);
        // Assumes that every editor used in this table yields a JComboBox; any other component
        // throws ClassCastException here.
        JComboBox combo = (JComboBox) component;
        // A new listener is added each time an editor is prepared.
        combo.addPopupMenuListener(TableModelHandler.popupListenerFor(this.owner, combo));
        return component;
    }
}

/*
 * Single-use listener for one edited row. When editing stops or is cancelled, it detaches itself
 * and enables or disables controller entries 1 and 2 for RowValue.ENTRY according to the editor's
 * value. It then selects the edited row and passes the row count and row to the controller's
 * onSelectionChanged.
 */
package com.zenbenex;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

class RowEditorStopListener
implements CellEditorListener {
    final DefaultCellEditor editor;
    final int row;
    final JTable table;
    final CellEditorListener2 owner;

    RowEditorStopListener(CellEditorListener2 listener, DefaultCellEditor cellEditor, int rowIndex, JTable rowTable) {
        this.owner = listener;
        this.editor = cellEditor;
        this.row = rowIndex;
        this.table = rowTable;
    }

    @Override
    public void editingStopped(ChangeEvent event) {
        // Removed first, so the listener acts only once per edit.
        this.editor.removeCellEditorListener(this);
        if (BuildFlags.state == 0) {
            // A value of Boolean.TRUE enables both entries; any other value, null included,
            // disables them.
            if (this.editor.getCellEditorValue() == Boolean.TRUE) {
                TableOwner.getController(this.owner.owner).enable((StringEnum)RowValue.ENTRY, (StringEnum)null, 1);
                TableOwner.getController(this.owner.owner).enable((StringEnum)RowValue.ENTRY, (StringEnum)null, 2);
            } else {
                TableOwner.getController(this.owner.owner).disable(RowValue.ENTRY, null, 1);
                TableOwner.getController(this.owner.owner).disable(RowValue.ENTRY, null, 2);
            }
        } else {
            TableOwner.getController(this.owner.owner).disable(RowValue.ENTRY, null, 2);
        }
        // Selecting the row before onSelectionChanged makes the controller's table selection match
        // the row just edited.
        TableOwner.getController(this.owner.owner).getTable().getSelectionModel().setSelectionInterval(this.row, this.row);
        TableOwner.getController(this.owner.owner).onSelectionChanged(this.table.getRowCount(), this.row);
    }

    @Override
    public void editingCanceled(ChangeEvent event) {
        // Cancelling goes through the same path as stopping, so the controller is updated either
        // way.
        this.editingStopped(event);
    }
}

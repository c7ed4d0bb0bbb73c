/*
 * Reacts to property changes that carry a new CellEditor by queuing a PropertyEventTask on the
 * Swing event queue. attachEditorListener, reached through onPropertyChange, then adds a
 * RowEditorStopListener to the editor when column 2 of the table is selected.
 */
package com.zenbenex;

import java.awt.EventQueue;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.CellEditor;
import javax.swing.DefaultCellEditor;
import javax.swing.JTable;

class CellEditorListener2 implements PropertyChangeListener {
	final TableOwner owner;

	private void attachEditorListener(PropertyChangeEvent event) {
		JTable table = TableOwner.getTableView(this.owner).getTable();
		int row = table.getSelectedRow();

		if (table.getSelectedColumn() == 2) {
			Object editorCandidate = table.getValueAt(row, 0);
			// With the flag at zero, a listener is attached only when column 0 of the selected row
			// holds the placeholder, and the editor then comes from the event's new value.
			if (Kind2.enabled == 0 && editorCandidate != RowValue.PLACEHOLDER) {
				return;
			}

			if (Kind2.enabled == 0) {
				editorCandidate = event.getNewValue();
			}

			DefaultCellEditor editor = (DefaultCellEditor) editorCandidate;
			editor.addCellEditorListener(
					new RowEditorStopListener(this, editor, row, table));
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		if (event.getNewValue() instanceof CellEditor) {
			// Deferring with invokeLater lets the current event finish before the table's
			// selection is read.
			EventQueue.invokeLater(new PropertyEventTask(this, event));
		}
	}

	CellEditorListener2(TableOwner owner) {
		this.owner = owner;
	}

	static void onPropertyChange(CellEditorListener2 listener, PropertyChangeEvent event) {
		listener.attachEditorListener(event);
	}
}

/*
 * Swing table model built from row data and column names that allows editing in every column
 * except the first, index 0.
 */
package com.zenbenex;

import javax.swing.table.DefaultTableModel;

class EditableTableModel extends DefaultTableModel {
	final ParentView owner;

	EditableTableModel(ParentView owner, Object[][] rowData, Object[] columnNames) {
		super(rowData, columnNames);
		this.owner = owner;
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return column != 0;
	}
}

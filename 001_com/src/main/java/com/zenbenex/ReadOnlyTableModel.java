/*
 * A single-column table model over the given rows, headed by label, whose cells can never be
 * edited.
 */
package com.zenbenex;

import javax.swing.table.DefaultTableModel;

public class ReadOnlyTableModel extends DefaultTableModel {
	public ReadOnlyTableModel(
		Object[][] data, String label) {
		super(data, new String[] {label});
	}
	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}
	
}

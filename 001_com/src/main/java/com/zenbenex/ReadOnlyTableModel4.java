/*
 * Table model over fixed row and column arrays in which no cell can be edited. Column 1 reports
 * Integer and every other column reports String, so renderers and sorters treat the values
 * accordingly.
 */
package com.zenbenex;

import javax.swing.table.DefaultTableModel;

class ReadOnlyTableModel4 extends DefaultTableModel {
	private ReadOnlyTableModel4(Object rows[][], Object columns[]) {
		super(rows, columns);
	}

	@Override
	public boolean isCellEditable(final int row, final int column) {
		return false;
	}

	@Override
	public Class getColumnClass(final int column) {
		switch (column) {
			default:
				return String.class;
			case 1:
				return Integer.class;
		}
	}

	ReadOnlyTableModel4(
		Object arr1[][],
		Object arr2[],
		TableModelBridge paramTableModelBridge)
	{
		this(arr1, arr2);
	}
}

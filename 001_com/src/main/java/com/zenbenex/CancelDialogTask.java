package com.zenbenex;

import java.awt.Window;

import javax.swing.JTable;

/** The edit button's action of the names and values table: opens its dialog with the selected row. */
class CancelDialogTask extends DialogTask3 {

	CancelDialogTask(ValueEditor owner) {
		super(owner);
	}

	@Override
	protected Object doInBackground(Window window) throws Exception {
		JTable table = owner.getTable();
		int row = table.getSelectedRow();
		return ValueEditor.createDialog(owner, window, BaseTable.contextOf(owner), BaseTable.sourceOf(owner),
				(String) table.getValueAt(row, 0), (String) table.getValueAt(row, 1));
	}
}

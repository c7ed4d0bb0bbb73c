package com.zenbenex;

import java.awt.Window;

import javax.swing.JTable;

/**
 * The edit button of the entries page's table ({@link RowEditorTable}): opens the entry dialog with the selected
 * entry's name and type.
 */
class EditAction extends DialogTask {

	final RowEditorTable owner;

	EditAction(RowEditorTable owner) {
		super(owner);
		this.owner = owner;
	}

	@Override
	protected Object doInBackground(Window window) throws Exception {
		JTable table = owner.getTable();
		int row = table.getSelectedRow();
		return RowEditorTable.showEditDialog(owner, window, BaseTable.contextOf(owner), BaseTable.sourceOf(owner),
				(String) table.getValueAt(row, 0), String.valueOf(table.getValueAt(row, 1)),
				BaseTable.getOptions(owner));
	}
}

package com.zenbenex;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JTable;

/**
 * The edit button of the entries page's table ({@link RowEditorTable}): opens the entry dialog with the selected
 * entry's name and type.
 */
class EditAction extends BackgroundWindowAction {

	final RowEditorTable owner;

	EditAction(RowEditorTable owner) {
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

	@Override
	protected void onResult(Object result, Window window) {
		JDialog dialog = (JDialog) result;
		dialog.setVisible(true);
		dialog.dispose();
	}
}

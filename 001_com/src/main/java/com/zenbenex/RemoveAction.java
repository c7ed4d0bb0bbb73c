package com.zenbenex;

import java.awt.Window;

import javax.swing.JDialog;

/**
 * The add button of the entries page's table ({@link RowEditorTable}): opens the entry dialog for a new entry.
 */
class RemoveAction extends BackgroundWindowAction {

	final RowEditorTable owner;

	RemoveAction(RowEditorTable owner) {
		this.owner = owner;
	}

	@Override
	protected Object doInBackground(Window window) throws Exception {
		return RowEditorTable.showEditDialog(owner, window, BaseTable.getTitle(owner), BaseTable.getMessage(owner),
				null, null, BaseTable.getOptions(owner));
	}

	@Override
	protected void onResult(Object result, Window window) {
		JDialog dialog = (JDialog) result;
		dialog.setVisible(true);
		dialog.dispose();
	}
}

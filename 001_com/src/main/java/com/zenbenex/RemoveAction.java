package com.zenbenex;

import java.awt.Window;

/**
 * The add button of the entries page's table ({@link RowEditorTable}): opens the entry dialog for a new entry.
 */
class RemoveAction extends DialogTask {

	final RowEditorTable owner;

	RemoveAction(RowEditorTable owner) {
		super(owner);
		this.owner = owner;
	}

	@Override
	protected Object doInBackground(Window window) throws Exception {
		return RowEditorTable.showEditDialog(owner, window, BaseTable.getTitle(owner), BaseTable.getMessage(owner),
				null, null, BaseTable.getOptions(owner));
	}
}

package com.zenbenex;

import java.awt.Window;

import javax.swing.JDialog;

/** The add button's action of the names and values table: opens its dialog empty. */
class DialogTask3 extends BackgroundWindowAction {

	final ValueEditor owner;

	DialogTask3(ValueEditor owner) {
		this.owner = owner;
	}

	@Override
	protected Object doInBackground(Window window) throws Exception {
		return ValueEditor.createDialog(owner, window, BaseTable.getTitle(owner), BaseTable.getMessage(owner), null,
				null);
	}

	@Override
	protected void onResult(Object result, Window window) {
		JDialog dialog = (JDialog) result;
		dialog.setVisible(true);
		dialog.dispose();
	}
}

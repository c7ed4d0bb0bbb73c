/*
 * Builds a dialog in the background from the owning table's title, message and options, then shows
 * and disposes it. When BuildFlags.FLAG is zero, it re-enables the table's action button
 * afterwards only if the button was disabled, the table has rows and at least one row is selected.
 */
package com.zenbenex;

import java.awt.Window;

import javax.swing.JDialog;

class DialogCloseTask extends BackgroundWindowAction {

	final BaseTable owner;

	DialogCloseTask(BaseTable baseTable) {
		super();
		owner = baseTable;
	}

	@Override
	protected Object doInBackground(Window w) throws Exception {
		return owner.createDialog(w, BaseTable.getTitle(owner), BaseTable.getMessage(owner), null, BaseTable.getOptions(owner));
	}

	@Override
	protected void onResult(Object result, Window w) {
		int flag = BuildFlags.FLAG;
		JDialog d = (JDialog) result;
		d.setVisible(true);
		d.dispose();
		// The button state is turned into 0 or 1 so that the same variable can then hold the row
		// count and the selected-row count, and each zero result ends the method early.
		boolean enabled = BaseTable.getActionButton(owner).isEnabled();
		int rowCount = enabled ? 1 : 0;
		if (flag == 0) {
			if (rowCount != 0) {
				return;
			}
			rowCount = owner.getTable().getRowCount();
		}
		if (flag == 0) {
			if (rowCount <= 0) {
				return;
			}
			if (flag != 0) {
				BaseTable.getActionButton(owner).setEnabled(true);
				return;
			}
			rowCount = owner.getTable().getSelectedRowCount();
		}
		if (rowCount <= 0) {
			return;
		}
		BaseTable.getActionButton(owner).setEnabled(true);
	}
}

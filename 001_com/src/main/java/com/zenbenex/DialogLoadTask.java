/*
 * Builds the owner's dialog in doInBackground, parented to the window holding the owner, and makes
 * it visible in onResult, which casts its result to JDialog.
 */
package com.zenbenex;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

class DialogLoadTask extends BackgroundWindowAction {
	DialogLoadTask(TableOwner tp) {
		owner = tp;
	}

	@Override
	protected Object doInBackground(Window progressDialog) throws Exception {
		return TableOwner.createDialog(owner, SwingUtilities.windowForComponent(owner));
	}

	@Override
	protected void onResult(Object result, Window progressDialog) {
		((JDialog) result).setVisible(true);
	}

	final TableOwner owner;
}

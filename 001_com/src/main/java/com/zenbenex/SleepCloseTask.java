/*
 * Background action that sleeps 55 milliseconds, then sets the parent chooser's selected field to
 * 1 and disposes it. The parent window must be a HistoryFileChooser, or the cast fails.
 */
package com.zenbenex;

import java.awt.Window;

final class SleepCloseTask extends BackgroundWindowAction {

	SleepCloseTask(final String title, final boolean modal) {
		super(title, modal);
	}

	@Override
	protected Object doInBackground(Window aWindow) throws Exception {
		Thread.sleep(55);
		return null;
	}

	@Override
	protected void onResult(Object result, Window parent) {
		HistoryFileChooser dlg = (HistoryFileChooser) parent;
		dlg.selected = 1;
		dlg.dispose();
	}

}

/*
 * Its background step does no work and returns null; the closing happens in onResult, on the
 * window it is given.
 */
package com.zenbenex;

import java.awt.Window;

/**
 * Closes the dialog that lists a record's values (ListDialogAction).
 */
class OkAction extends BackgroundWindowAction {
	final ListDialogAction owner;
	final ValueTable list;

	OkAction(ListDialogAction owner, String name, boolean compact, ValueTable list) {
		super(name, compact);
		this.owner = owner;
		this.list = list;
	}

	@Override
	protected Object doInBackground(Window window) {
		return null;
	}

	@Override
	protected void onResult(Object result, Window window) {
		// dispose hides the window and releases its native screen resources.
		window.dispose();
	}
}

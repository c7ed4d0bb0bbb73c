package com.zenbenex;

import java.awt.Window;

/**
 * The second button of OptionDialogTask's option dialog: it cancels, and closes the window that the options were
 * shown for (CloseWindowTask). The file name and folder that the task passes are not read.
 */
class CancelAction extends BackgroundWindowAction {

	private final Window context;

	CancelAction(BackgroundWindowAction owner, String name, boolean showProgress, String fileName, Window context,
			String dir) {
		super(name, showProgress);
		this.context = context;
	}

	@Override
	protected Object doInBackground(Window window) {
		return null;
	}

	@Override
	protected void onResult(Object result, Window window) {
		new CloseWindowTask(this, (String) getValue(NAME), false).runSilently(context);
	}
}

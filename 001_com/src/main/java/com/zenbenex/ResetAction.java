package com.zenbenex;

import java.awt.Window;

class ResetAction extends BackgroundWindowAction {
	final ActionOwner owner;

	private ResetAction(ActionOwner actionOwner) {
        this.owner = actionOwner;
    }

	@Override
	protected void onResult(Object result, Window parent) {
    }

	@Override
	protected Object doInBackground(Window wnd) throws Exception {
        ActionOwner.clearSelection(this.owner);
        return null;
    }

	/* synthetic */ ResetAction(ActionOwner actionOwner, CleanupThread thread) {
        this(actionOwner);
    }
}

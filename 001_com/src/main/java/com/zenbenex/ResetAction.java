/*
 * Background window action that clears the owner's selection off the event thread and does nothing
 * with the result.
 */
package com.zenbenex;

import java.awt.Window;

class ResetAction extends BackgroundWindowAction {
	final PanelListener owner;

	private ResetAction(PanelListener actionOwner) {
        this.owner = actionOwner;
    }

	@Override
	protected void onResult(Object result, Window parent) {
    }

	@Override
	protected Object doInBackground(Window wnd) throws Exception {
        this.owner.clearSelection();
        return null;
    }

	/* synthetic */ ResetAction(PanelListener actionOwner, CleanupThread thread) {
        // The CleanupThread argument is unused; it only forwards to the private constructor.
        this(actionOwner);
    }
}

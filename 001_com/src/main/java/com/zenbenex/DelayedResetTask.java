/*
 * Delay task that first resets its owner's state, then runs the inherited background work with the
 * same window and returns its result.
 */
package com.zenbenex;

import java.awt.Window;

class DelayedResetTask extends DelayTask {
	final TaskOwner owner;

	DelayedResetTask(TaskOwner taskOwner, String string) {
        super(string);
        this.owner = taskOwner;
    }

	@Override
	protected Object doInBackground(Window wnd) throws Exception {
        this.owner.state.reset();
        return super.doInBackground(wnd);
    }
}

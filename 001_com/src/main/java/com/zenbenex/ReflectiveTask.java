package com.zenbenex;

import java.awt.Window;
import java.lang.reflect.InvocationTargetException;

/**
 * Runs the work of a {@link BackgroundWindowAction} for a window and hands its end back to the action.
 */
class ReflectiveTask extends ModalProgressUserTask {

	private final BackgroundWindowAction action;

	ReflectiveTask(BackgroundWindowAction action, Window window) {
		super(window);
		this.action = action;
	}

	@Override
	protected Object work() throws Exception {
		return action.doInBackground(window);
	}

	@Override
	protected void finished(Object result, InvocationTargetException failure) {
		BackgroundWindowAction.finishFor(action, result, failure, window);
	}
}

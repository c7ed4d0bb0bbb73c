package com.zenbenex;

import java.lang.reflect.InvocationTargetException;

/**
 * Static form of the {@link SwingDispatcher}: runs work on the event dispatch thread.
 */
public final class GuiThreads {

	private static final EdtInvoker dispatcher = new SwingDispatcher();

	private GuiThreads() {
	}

	public static void invokeLater(Runnable target) {
		dispatcher.invokeLater(target);
	}

	public static void invokeAndWait(Runnable target) throws InterruptedException, InvocationTargetException {
		dispatcher.invokeAndWait(target);
	}

	public static boolean isDispatchThread() {
		return dispatcher.isDispatchThread();
	}
}

/*
 * Runs tasks through AWT's EventQueue, running them inline when headless or already on the event
 * thread; Flags.controlFlag, read on each call, alters those shortcuts.
 */
package com.zenbenex;

import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.lang.reflect.InvocationTargetException;

public class SwingDispatcher implements EdtInvoker {
	@Override
	public void invokeLater(Runnable target) {
		// Without a display the task runs on the caller's thread, and it is also queued only when
		// Flags.controlFlag is set.
		if (GraphicsEnvironment.isHeadless()) {
			target.run();
			if (!Flags.controlFlag) {
				return;
			}
		}
		EventQueue.invokeLater(target);
	}
	
	@Override
	public void invokeAndWait(Runnable target) throws InterruptedException,
			InvocationTargetException {
		boolean controlFlag = Flags.controlFlag;
		// Run directly when already on the event thread or without a display
		boolean runHere = EventQueue.isDispatchThread();
		// With the flag set, headlessness is ignored and only the event thread runs the task
		// inline.
		if (!controlFlag && !runHere) {
			runHere = GraphicsEnvironment.isHeadless();
		}
		if (runHere) {
			target.run();
			if (!controlFlag) {
				return;
			}
		}
		EventQueue.invokeAndWait(target);
	}
	
	@Override
	public String invokeOnThread(Runnable target, Thread thread)
			throws InterruptedException, InvocationTargetException {
		// The thread argument is ignored, and the result is always null.
		invokeAndWait(target);
		return null;
	}
	
	@Override
	public boolean isDispatchThread() {
		boolean controlFlag = Flags.controlFlag;
		// With the flag set and a display present, the result is false.
		boolean result = GraphicsEnvironment.isHeadless();
		if (!controlFlag && !result) {
			result = EventQueue.isDispatchThread();
		}
		return result;
	}
}

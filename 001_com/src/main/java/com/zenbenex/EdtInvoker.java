/*
 * Interface for running tasks on the event dispatch thread, later or blocking, or on a given
 * thread.
 */
package com.zenbenex;

import java.lang.reflect.InvocationTargetException;

public interface EdtInvoker {

	void invokeLater(Runnable r);

	void invokeAndWait(Runnable r) throws InterruptedException, InvocationTargetException;

	String invokeOnThread(Runnable task, Thread thread) throws InterruptedException, InvocationTargetException;

	boolean isDispatchThread();

}

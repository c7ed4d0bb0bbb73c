package com.zenbenex;

import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;

/**
 * A computation that the user waits for: it runs under the busy cursor and hands its result to {@link #onSuccess}.
 * @param <T> the result type
 */
public abstract class BusyTask<T>
{
	public static int activeCount;

	/** Whether the computation runs on the display thread (else on a thread of its own while the display waits). */
	private final boolean busy;

	private T result;

	protected BusyTask(boolean busy)
	{
		this.busy = busy;
	}

	public abstract T compute() throws Exception;

	/**
	 * Called with the result once the computation has finished.
	 */
	protected void onSuccess(T result)
	{
	}

	public void runWithBusyIndicator(Display display)
	{
		BusyIndicator.showWhile(display, new BackgroundLoader(this));
	}

	static boolean isBusy(BusyTask task)
	{
		return task.busy;
	}

	static Object setResult(BusyTask task, Object result)
	{
		return task.result = result;
	}
}

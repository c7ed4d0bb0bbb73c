/*
 * Runs the wrapped task on a new thread from the held factory and waits up to timeoutMillis for
 * TimedResult to return its result.
 */
package com.zenbenex;

public class TimedCall extends ValueHolder
implements ThrowingSupplier
{
	private final ThrowingSupplier task;
	private final long timeoutMillis;

	public TimedCall(ThrowingSupplier aRunnable, long timeout)
	{
		task = aRunnable;
		timeoutMillis = timeout;
	}


	@Override
	public Object get()
		throws Exception
	{
		boolean cfgOpts = Config.countingEnabled;
		TimedResult gadget = new TimedResult();
		Thread thread2 = getValue().newThread(gadget.wrap(task));
		thread2.start();

		Object ret;
		try {
			ret = gadget.await(timeoutMillis);
		} catch (InterruptedException ex) {
			thread2.interrupt();
			throw ex;
		}
		if (cfgOpts) {
			Config.callCount++;
		}
		return ret;
	}

}

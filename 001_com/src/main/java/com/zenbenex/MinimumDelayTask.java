package com.zenbenex;

/**
 * Runs the computation of a busy task and lets it take at least a short while, so that the busy cursor does not
 * flicker.
 */
class MinimumDelayTask extends BackgroundJob<Object>
{
	private static final long MINIMUM_MILLIS = 200;

	final BackgroundLoader loader;

	MinimumDelayTask(BackgroundLoader loader)
	{
		this.loader = loader;
	}

	@Override
	protected Object compute() throws Exception
	{
		long start = System.currentTimeMillis();
		Object result = loader.owner.compute();
		long left = MINIMUM_MILLIS - (System.currentTimeMillis() - start);
		if (left > 0)
		{
			Thread.sleep(left);
		}
		return result;
	}
}

package com.zenbenex;

/**
 * Tells a finished background job that it is done, on the display thread.
 */
class TaskDoneRunnable implements Runnable
{
	final DisplayFutureTask task;

	TaskDoneRunnable(DisplayFutureTask task)
	{
		this.task = task;
	}

	public void run()
	{
		task.holder.done();
	}
}

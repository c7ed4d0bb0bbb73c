/*
 * Runs the task that TaskHolder.getTask returns for the owner, looking it up again on each run.
 */
package com.zenbenex;

class OwnerRunnable
	implements Runnable
{
	final TaskHolder owner;

	OwnerRunnable(TaskHolder owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		TaskHolder.getTask(owner).run();
	}
}

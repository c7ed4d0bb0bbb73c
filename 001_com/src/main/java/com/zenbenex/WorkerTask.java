/*
 * BusyTask whose compute runs target.process and returns null, handing flag to the BusyTask
 * constructor.
 */
package com.zenbenex;

class WorkerTask
	extends BusyTask<Void>
{
	final SaveTarget target;

	WorkerTask(SaveTarget target, boolean flag)
	{
		super(flag);
		this.target = target;
	}

	public Void compute()
		throws Exception
	{
		target.process();
		return null;
	}
}

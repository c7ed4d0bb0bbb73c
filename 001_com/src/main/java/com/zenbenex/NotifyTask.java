package com.zenbenex;

class NotifyTask
	implements Runnable
{
	final WaitHandle owner;
	
	NotifyTask( WaitHandle holder )
	{
		this.owner = holder;
	}
	
	@Override public void run()
	{
		synchronized( this.owner.lock )
		{
			this.owner.done[0] = false;
			this.owner.lock.notifyAll();
		}
	}
}

/*
 * Clears the owner's first flag and wakes every thread waiting on its value monitor, under that
 * same lock.
 */
package com.zenbenex;

class NotifyTask
	implements Runnable
{
	final ComboHostTask owner;
	
	NotifyTask( ComboHostTask holder )
	{
		this.owner = holder;
	}
	
	@Override public void run()
	{
		synchronized( this.owner.value )
		{
			this.owner.flags[0] = false;
			this.owner.value.notifyAll();
		}
	}
}

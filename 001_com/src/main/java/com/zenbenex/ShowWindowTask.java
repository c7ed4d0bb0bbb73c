package com.zenbenex;

import java.awt.Window;
import java.awt.event.ActionEvent;

/**
	Task run on behalf of a window action.
*/
class ShowWindowTask implements Runnable
{
	/** Outer class instance. */
	final BackgroundWindowAction owner;
	
	/** The triggering action event. */
	final ActionEvent event;

	/**
		Constructor used by outer class.
		
		@param  action  the owning outer class instance
		@param	e  the triggering action event
	*/
	ShowWindowTask( BackgroundWindowAction action, ActionEvent e )
	{
		this.owner = action;
		this.event = e;
	}
	
	@Override public void run()
	{
		Window window = BackgroundWindowAction.findWindowFor( this.owner, this.event );
		BackgroundWindowAction.executeFor( this.owner, window, BackgroundWindowAction.isShowProgress( this.owner ) );
	}
}

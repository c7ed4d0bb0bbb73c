/*
 * Global AWT event hook that passes the point of each mouse press to the owning TreeExplorer;
 * other event types are ignored unless BuildFlags.enabled is nonzero. The point is relative to the
 * component that received the event.
 */
package com.zenbenex;

import java.awt.AWTEvent;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;

class MouseDispatchListener implements AWTEventListener
{
	final TreeExplorer owner;
	
	MouseDispatchListener( TreeExplorer parent )
	{
		this.owner = parent;
	}
	
	@Override
	public void eventDispatched( AWTEvent event )
	{
		AWTEvent tmpEvent;
		if ( ( BuildFlags.enabled != 0 )||( event.getID() == MouseEvent.MOUSE_PRESSED ) )
		{
			tmpEvent = (MouseEvent) event;

			// Location of the mouse press
			java.awt.Point point = ( (MouseEvent) tmpEvent ).getPoint();

			// Hand the location to the owner
			TreeExplorer.handlePointer( owner, point );
		}
	}
}

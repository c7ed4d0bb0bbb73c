/*
 * Mouse listener that runs a ServerStopTask on a double click, under a busy indicator on the
 * owner's display, when the owner's action button is enabled.
 */
package com.zenbenex;

import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Button;

class DoubleClickHandler extends MouseAdapter
{
	final SaveTarget owner;
	
	DoubleClickHandler(SaveTarget owner)
	{
		this.owner = owner;
	}
	
	public void mouseDoubleClick(MouseEvent e)
	{
		// runs the task only while the button exists and is enabled
		Button w = owner.actionButton;
		
        int FLAG = SearchDialog.state;

        // The null check on the button applies only when the state is zero.
        if (FLAG == 0) {
        	if (w == null)
        		return;
        	
        	w = owner.actionButton;
        }
        
    	if (w.isEnabled()) {
    		((BusyTask) new ServerStopTask(this, true)).runWithBusyIndicator(owner.getDisplay());
    	}
	}
}

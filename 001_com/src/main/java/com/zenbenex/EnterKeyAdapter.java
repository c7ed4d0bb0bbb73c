/*
 * SWT key listener for a results panel. Pressing Enter (carriage return) or the space bar
 * activates the panel and clears doit, so the key gets no default handling.
 */
package com.zenbenex;

import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

class EnterKeyAdapter extends KeyAdapter
{
	final ResultsPanel panel;
	
	EnterKeyAdapter(final ResultsPanel panel)
	{
		super();
		this.panel = panel;
	}
	
	public void keyPressed(final KeyEvent keyEvent)
	{
	    final int flags = InputFlags.value;

	    if (flags != 0 || keyEvent.character == '\r' || keyEvent.character == ' ') 
	    {
	      if (flags == 0)
	      {
	        ResultsPanel.activate(this.panel);
	      }
	      keyEvent.doit = false;
	    }
	}
}

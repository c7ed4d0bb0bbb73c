/*
 * Runnable that carries a property change event and, when run, hands it with its target to
 * CellEditorListener2.onPropertyChange.
 */
package com.zenbenex;

import java.beans.PropertyChangeEvent;

class PropertyEventTask implements Runnable
{
	final CellEditorListener2 target;
	final PropertyChangeEvent event;

	PropertyEventTask(CellEditorListener2 target, PropertyChangeEvent e)
	{
		this.target = target;
		this.event = e;
	}
	
	@Override
	public void run()
	{
		CellEditorListener2.onPropertyChange(this.target, this.event);
	}
}

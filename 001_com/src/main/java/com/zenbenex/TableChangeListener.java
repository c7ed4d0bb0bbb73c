/*
 * Table model listener that calls owner.refresh on every change event, whatever rows it covers.
 */
package com.zenbenex;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableChangeListener
	implements TableModelListener
{
	final TableOwner owner;

	TableChangeListener(TableOwner owner)
	{
		this.owner = owner;
	}

	public void tableChanged(TableModelEvent e)
	{
		owner.refresh();
	}
}

package com.zenbenex;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Keeps the width the user gives a column, unless the layout itself is sizing the columns.
 */
class ColumnResizeListener implements Listener
{
	final AbstractColumnLayout layout;

	ColumnResizeListener(AbstractColumnLayout layout)
	{
		this.layout = layout;
	}

	public void handleEvent(Event e)
	{
		if (!AbstractColumnLayout.isInLayout(layout))
		{
			layout.resetWidget(e.widget);
		}
	}
}

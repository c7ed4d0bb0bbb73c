package com.zenbenex;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Reports the press of a dialog button to its dialog, by the button's id.
 */
class IndexedCallbackTask extends SelectionAdapter
{
	final StatusMessageDialog dialog;
	final int id;

	IndexedCallbackTask(StatusMessageDialog dialog, int id)
	{
		this.dialog = dialog;
		this.id = id;
	}

	@Override
	public void widgetSelected(SelectionEvent e)
	{
		StatusMessageDialog.buttonPressed(dialog, id);
	}
}

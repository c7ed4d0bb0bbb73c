package com.zenbenex;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Updates the menu's actions when the text selection changes.
 */
class ButtonSelectionListener extends SelectionAdapter
{
	final StyledTextContextMenu owner;

	ButtonSelectionListener(StyledTextContextMenu owner)
	{
		this.owner = owner;
	}

	@Override
	public void widgetSelected(SelectionEvent e)
	{
		StyledTextContextMenu.refreshOwner(owner);
	}
}

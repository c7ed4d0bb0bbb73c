/*
 * Builds a context menu for the StyledText whenever a menu request is detected, and shows it where
 * the request happened.
 */
package com.zenbenex;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.MenuDetectEvent;
import org.eclipse.swt.events.MenuDetectListener;
import org.eclipse.swt.widgets.Menu;

/**
 * Opens the context menu where the user asks for it.
 */
class TextMenuListener implements MenuDetectListener
{
	final StyledTextContextMenu owner;
	final StyledText text;

	TextMenuListener(StyledTextContextMenu owner, StyledText text)
	{
		this.owner = owner;
		this.text = text;
	}

	public void menuDetected(MenuDetectEvent e)
	{
		Menu menu = StyledTextContextMenu.createContextMenu2(owner, text);
		// The event's x and y are display coordinates, as Menu.setLocation expects.
		menu.setLocation(e.x, e.y);
		menu.setVisible(true);
	}
}

package com.zenbenex;

import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * The edit menu's submenu of a pattern field (ActionBinder2): one item for each of its items, which puts the item
 * into the field in place of the selection.
 */
class InsertMenuAction extends MenuAction {

	private final List items;

	InsertMenuAction(List items) {
		this.items = items;
	}

	@Override
	JMenuItem createMenuItem() {
		JMenu menu = new JMenu();
		for (Iterator i = items.iterator(); i.hasNext();) {
			String item = (String) i.next();
			JMenuItem menuItem = new JMenuItem(item);
			menuItem.setActionCommand(item);
			menuItem.addActionListener(this);
			menu.add(menuItem);
		}
		return menu;
	}

	/** Puts the chosen item into the field. */
	@Override
	public void actionPerformed(ActionEvent event) {
		textComponentOf(event).replaceSelection(event.getActionCommand());
	}
}

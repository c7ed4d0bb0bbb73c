package com.zenbenex;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;

/** An action of a text component's action map that TextEditActions adds to the component's edit menu. */
abstract class MenuAction extends AbstractAction {

	/** The menu item that runs the action. */
	JMenuItem createMenuItem() {
		return new JMenuItem(this);
	}
}

package com.zenbenex;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

/** An action of a text component's action map that TextEditActions adds to the component's edit menu. */
abstract class MenuAction extends AbstractAction {

	/** The menu item that runs the action. */
	JMenuItem createMenuItem() {
		return new JMenuItem(this);
	}

	/** The text component whose edit menu (or a submenu of it) holds the item that the event came from. */
	static JTextComponent textComponentOf(ActionEvent event) {
		Component component = (Component) event.getSource();
		while (component != null && !(component instanceof JTextComponent)) {
			component = component instanceof JPopupMenu ? ((JPopupMenu) component).getInvoker() : component.getParent();
		}
		return (JTextComponent) component;
	}
}

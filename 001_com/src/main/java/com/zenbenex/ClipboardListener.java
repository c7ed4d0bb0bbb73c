package com.zenbenex;

import java.awt.AWTEvent;
import java.awt.event.AWTEventListener;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;

import javax.swing.text.JTextComponent;

/**
 * TextEditActions' listener to the whole program's focus and mouse events: a text component that gains the focus
 * gets its edit actions found (with their texts and keys), and the popup click on one opens its edit menu there.
 */
class ClipboardListener implements AWTEventListener {
	final TextEditActions owner;

	ClipboardListener(TextEditActions owner, EmptyMarker2 marker) {
		this.owner = owner;
	}

	@Override
	public void eventDispatched(AWTEvent event) {
		if (!(event.getSource() instanceof JTextComponent)) {
			return;
		}
		JTextComponent component = (JTextComponent) event.getSource();
		if (event.getID() == FocusEvent.FOCUS_GAINED) {
			owner.initActions(component);
		} else if (event instanceof MouseEvent && ((MouseEvent) event).isPopupTrigger()) {
			MouseEvent click = (MouseEvent) event;
			owner.createPopupMenu(component).show(component, click.getX(), click.getY());
			click.consume();
		}
	}
}

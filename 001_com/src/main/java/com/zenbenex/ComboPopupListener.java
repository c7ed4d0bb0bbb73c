package com.zenbenex;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Follows the menu of a {@link ListBackedButton}: keeps the payload as the menu opens and, once it has closed
 * (ComboRefreshTask, after the chosen entry has become the payload), hands a payload that changed to the button's
 * item listeners.
 */
class ComboPopupListener implements PopupMenuListener {
	final PopupMenuHandler owner;
	/** The payload when the menu opened. */
	Object item;

	ComboPopupListener(PopupMenuHandler owner) {
		this.owner = owner;
	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		item = owner.getItem();
	}

	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		GuiThreads.invokeLater(new ComboRefreshTask(this));
	}

	@Override
	public void popupMenuCanceled(PopupMenuEvent e) {
	}

	/** Hands the button's payload to its item listeners. */
	static void fireFromOwner(ComboPopupListener listener) {
		ListBackedButton button = listener.owner.source;
		ItemEvent event = new ItemEvent(button, ItemEvent.ITEM_STATE_CHANGED, button.getPayload(), ItemEvent.SELECTED);
		ItemListener[] listeners = button.getItemListeners();
		for (int i = 0; i < listeners.length; i++) {
			listeners[i].itemStateChanged(event);
		}
	}
}

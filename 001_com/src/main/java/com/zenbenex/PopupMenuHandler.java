package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * The UI of a {@link ListBackedButton}: a press opens a menu of the list's entries with the button's payload
 * checked; choosing an entry (PopupItemListener) makes it the payload and hands it to the button's item listeners.
 */
class PopupMenuHandler extends BasicButtonUI implements ActionListener {

	private final ListBackedButton button;
	private final List entries;

	PopupMenuHandler(ListBackedButton button, List entries) {
		this.button = button;
		this.entries = entries;
		button.addActionListener(this);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		JPopupMenu popup = new JPopupMenu();
		for (Iterator it = entries.iterator(); it.hasNext();) {
			Object entry = it.next();
			JCheckBoxMenuItem item = new JCheckBoxMenuItem(String.valueOf(entry), entry.equals(button.getPayload()));
			item.addActionListener(new PopupItemListener(this, popup, entry));
			popup.add(item);
		}
		popup.show(button, 0, button.getHeight());
	}

	/** Closes the menu; a value (null where the checked entry was chosen again) becomes the payload. */
	static void setSelection(PopupMenuHandler handler, JPopupMenu popup, Object value) {
		popup.setVisible(false);
		if (value == null) {
			return;
		}
		handler.button.setPayload(value);
		ItemEvent event = new ItemEvent(handler.button, ItemEvent.ITEM_STATE_CHANGED, value, ItemEvent.SELECTED);
		ItemListener[] listeners = handler.button.getItemListeners();
		for (int i = 0; i < listeners.length; i++) {
			listeners[i].itemStateChanged(event);
		}
	}
}

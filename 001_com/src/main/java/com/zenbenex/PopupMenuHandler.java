package com.zenbenex;

import java.awt.event.ItemEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * The look of a {@link ListBackedButton}: a press opens a menu of the button's list, with the button's value
 * (its payload) checked. Choosing an entry makes it the value, choosing the checked one leaves no value; when the
 * menu closes with another value, the button tells its item listeners.
 */
class PopupMenuHandler extends BasicButtonUI {

	final ListBackedButton source;
	private final List items;

	PopupMenuHandler(ListBackedButton source, List items) {
		this.source = source;
		this.items = items;
		source.addMouseListener(new MouseAdapter() {

			@Override
			public void mousePressed(MouseEvent event) {
				if (PopupMenuHandler.this.source.isEnabled()) {
					showMenu();
				}
			}
		});
	}

	/** The handler of the button. */
	static PopupMenuHandler of(AbstractButton button) {
		return (PopupMenuHandler) button.getUI();
	}

	/** The button's value. */
	Object getItem() {
		return source.getPayload();
	}

	private void showMenu() {
		JPopupMenu popup = new JPopupMenu();
		for (Iterator i = items.iterator(); i.hasNext();) {
			Object item = i.next();
			JCheckBoxMenuItem entry = new JCheckBoxMenuItem(String.valueOf(item), item.equals(getItem()));
			entry.addActionListener(new PopupItemListener(this, popup, item));
			popup.add(entry);
		}
		popup.addPopupMenuListener(new ComboPopupListener(this, getItem()));
		popup.show(source, 0, source.getHeight());
	}

	static void setSelection(PopupMenuHandler handler, JPopupMenu popup, Object item) {
		handler.source.setPayload(item);
		popup.setVisible(false);
	}

	/** Tells the button's item listeners that its value has changed. */
	void fireChanged() {
		source.fireItemChanged(new ItemEvent(source, ItemEvent.ITEM_STATE_CHANGED, source,
				getItem() != null ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
	}
}

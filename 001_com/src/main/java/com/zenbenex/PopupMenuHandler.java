package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * The UI of a {@link ListBackedButton}: a press opens a menu of the list's entries with the button's payload
 * checked; choosing an entry (PopupItemListener) makes it the payload. Once the menu has closed, a payload that
 * changed goes to the button's item listeners (ComboPopupListener, ComboRefreshTask).
 */
class PopupMenuHandler extends BasicButtonUI implements ActionListener {

	final ListBackedButton source;
	private final List entries;

	PopupMenuHandler(ListBackedButton button, List entries) {
		this.source = button;
		this.entries = entries;
		button.addActionListener(this);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		JPopupMenu popup = new JPopupMenu();
		for (Iterator it = entries.iterator(); it.hasNext();) {
			Object entry = it.next();
			JCheckBoxMenuItem item = new JCheckBoxMenuItem(String.valueOf(entry), entry.equals(source.getPayload()));
			item.addActionListener(new PopupItemListener(this, popup, entry));
			popup.add(item);
		}
		popup.addPopupMenuListener(new ComboPopupListener(this));
		popup.show(source, 0, source.getHeight());
	}

	/** Closes the menu; a value (null where the checked entry was chosen again) becomes the payload. */
	static void setSelection(PopupMenuHandler handler, JPopupMenu popup, Object value) {
		popup.setVisible(false);
		if (value != null) {
			handler.source.setPayload(value);
		}
	}

	static PopupMenuHandler of(ListBackedButton button) {
		return (PopupMenuHandler) button.getUI();
	}

	/** The entry that is the payload. */
	Object getItem() {
		return source.getPayload();
	}
}

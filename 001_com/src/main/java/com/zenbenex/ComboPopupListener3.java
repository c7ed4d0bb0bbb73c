package com.zenbenex;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.ComboPopup;

/**
 * Follows the list of a {@link LabelProvider2} page's level box while it is open: the level under the pointer goes
 * to the selected option at once (SelectionSync).
 */
class ComboPopupListener3 implements PopupMenuListener {
	final LabelProvider2 owner;
	private final JList list;
	private final SelectionSync sync;

	ComboPopupListener3(LabelProvider2 owner, JComboBox comboBox) {
		this.owner = owner;
		list = ((ComboPopup) comboBox.getUI().getAccessibleChild(comboBox, 0)).getList();
		sync = new SelectionSync(this, list);
	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		list.addListSelectionListener(sync);
	}

	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		list.removeListSelectionListener(sync);
	}

	@Override
	public void popupMenuCanceled(PopupMenuEvent e) {
	}
}

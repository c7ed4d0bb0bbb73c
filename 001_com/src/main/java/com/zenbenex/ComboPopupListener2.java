/*
 * Links a combo box's popup to a TableModelHandler. While the popup is open, the handler's updates
 * are switched off and a TreeSelectionSyncListener watches the popup's list. When the popup
 * closes, updates are switched back on, the list listener is removed, this listener detaches from
 * the combo box, and the handler applies the selection. The selectionListener field carries the
 * listener from the show call to the hide call, so the same instance is removed.
 */
package com.zenbenex;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.ComboPopup;

class ComboPopupListener2 implements PopupMenuListener { 
	final JComboBox comboBox;
	final TableModelHandler owner;
	ComboPopupListener2(TableModelHandler owner, JComboBox comboBox) {
		this.owner = owner;
		this.comboBox = comboBox;
	}
	private ListSelectionListener selectionListener;

	@Override
	public void popupMenuCanceled(PopupMenuEvent e) {
	}

	/**
	 * Searches the combo's accessible children for its popup; the first ComboPopup found ends the
	 * search, including one whose list is null.
	 */
	private void trackPopup(boolean show) {
		int t = BuildFlags.flag;
		AccessibleContext ac = comboBox.getAccessibleContext();
		
		int kc = ac.getAccessibleChildrenCount();
		for (int i = 0; i < kc; i++) {
			Accessible child = ac.getAccessibleChild(i);
			if (t != 0)
				break;
			if (child instanceof ComboPopup) {
				ComboPopup popup = (ComboPopup) child;

				if (popup.getList() == null)
					break;
				trackList(show, popup.getList());
				break;
			}
		}
	}

	private void trackList(boolean show, JList list) {
		if (show) {
			selectionListener = new TreeSelectionSyncListener(this, list);
			list.addListSelectionListener(selectionListener);
			if (BuildFlags.flag == 0)
				return;
		}
		list.removeListSelectionListener(selectionListener);
		// Once the popup list is found on hide, this listener also removes itself from the combo
		// box, so it serves a single show/hide cycle.
		comboBox.removePopupMenuListener(this);
		selectionListener = null;
	}

	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		owner.setUpdatesEnabled(true);
		trackPopup(false);
		owner.applySelection();
	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		owner.setUpdatesEnabled(false);
		trackPopup(true);
	}
}

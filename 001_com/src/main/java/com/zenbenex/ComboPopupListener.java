package com.zenbenex;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Watches the menu of a {@link ListBackedButton}: once it has closed, the button tells its item listeners if its
 * value is not the one it had when the menu opened ({@link ComboRefreshTask}).
 */
class ComboPopupListener implements PopupMenuListener {

	final PopupMenuHandler owner;
	final Object item;

	ComboPopupListener(PopupMenuHandler owner, Object item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
		GuiThreads.invokeLater(new ComboRefreshTask(this));
	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent event) {
	}

	@Override
	public void popupMenuCanceled(PopupMenuEvent event) {
	}

	static void fireFromOwner(ComboPopupListener listener) {
		listener.owner.fireChanged();
	}
}

package com.zenbenex;

import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Lets go of an edit menu of TextEditActions once it closes: the custom actions found for it are forgotten (the
 * next menu finds them again) and the listener leaves the menu.
 */
class PopupMenuListener2 implements PopupMenuListener {
	final TextEditActions owner;
	private final JPopupMenu menu;

	PopupMenuListener2(TextEditActions owner, JPopupMenu menu) {
		this.owner = owner;
		this.menu = menu;
	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent event) {
	}

	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
		TextEditActions.getCustomActions(owner).clear();
		menu.removePopupMenuListener(this);
	}

	@Override
	public void popupMenuCanceled(PopupMenuEvent event) {
	}
}

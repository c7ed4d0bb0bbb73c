package com.zenbenex;

import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Follows a popup of the messages view's tree: once it closes, it leaves the popup and, when the tree has
 * no messages left, tells the view (RemoveTask).
 */
class PopupMenuRemover implements PopupMenuListener {
	final TreePopupMouseAdapter owner;
	private final JPopupMenu popup;

	PopupMenuRemover(TreePopupMouseAdapter owner, JPopupMenu popup) {
		this.owner = owner;
		this.popup = popup;
	}

	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		popup.removePopupMenuListener(this);
		GuiThreads.invokeLater(new RemoveTask(this));
	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
	}

	@Override
	public void popupMenuCanceled(PopupMenuEvent e) {
	}
}

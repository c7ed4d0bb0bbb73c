package com.zenbenex;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The refresh button of the messages view's toolbar (shown unless the view is told not to show it): it has
 * the view refreshed in the background (TreeNodeBase.scheduleRefresh).
 */
class NavigationAction extends AbstractAction {
	final TreeNodeBase owner;

	NavigationAction(TreeNodeBase owner) {
		this.owner = owner;
		putValue(SMALL_ICON, owner.createIcon(owner.getDeleteText(), TreeNodeBase.getDeleteTextOf(owner)));
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.scheduleRefresh();
	}
}

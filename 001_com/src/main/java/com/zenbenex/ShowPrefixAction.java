package com.zenbenex;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The "show prefix" toggle of the messages view's toolbar: it turns the grouping of the messages by their kind
 * on or off and puts the messages into the tree again.
 */
class ShowPrefixAction extends AbstractAction {
	final TreeNodeBase owner;

	ShowPrefixAction(TreeNodeBase owner) {
		this.owner = owner;
		putValue(SMALL_ICON, owner.createIcon(owner.getExpandText(), TreeNodeBase.getExpandTextOf(owner)));
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		TreeNodeBase.setShowPrefixOf(owner, !TreeNodeBase.isShowPrefixOf(owner));
		RefreshAction.rebuild(owner);
	}
}

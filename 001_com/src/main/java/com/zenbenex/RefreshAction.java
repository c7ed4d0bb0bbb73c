package com.zenbenex;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.AbstractAction;

/**
 * The "show all" toggle of the messages view's toolbar: it turns the grouping of the messages under a node
 * of their own (the view's item text) on or off and puts the messages into the tree again.
 */
class RefreshAction extends AbstractAction {
	final TreeNodeBase owner;

	RefreshAction(TreeNodeBase owner) {
		this.owner = owner;
		putValue(SMALL_ICON, owner.createIcon(owner.getEmptyText(), TreeNodeBase.getEmptyTextOf(owner)));
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		TreeNodeBase.setShowAllOf(owner, !TreeNodeBase.isShowAllOf(owner));
		rebuild(owner);
	}

	/** Takes the view's messages out of its tree and puts them in again, as the toggles now group them. */
	static void rebuild(TreeNodeBase owner) {
		TreeNodeBase.removeChildrenOf(owner);
		TreeNodeBase.getRendererOf(owner).setDetailed(owner.isShowAll() || owner.isShowPrefix());
		for (Iterator i = TreeNodeBase.getEntriesOf(owner).iterator(); i.hasNext();) {
			TreeNodeBase.insertEntryOf(owner, (DiagnosticRecord) i.next(), true, true);
		}
	}
}

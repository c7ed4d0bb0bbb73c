package com.zenbenex;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

/**
 * Follows the model of the messages view's tree: once nodes are taken out of it (the popup's clear, a
 * refresh), the view forgets the folder, entry and kind nodes it keeps to put messages under.
 */
class TreeModelHandler implements TreeModelListener {
	final TreeNodeBase owner;

	TreeModelHandler(TreeNodeBase owner) {
		this.owner = owner;
	}

	@Override
	public void treeNodesRemoved(TreeModelEvent e) {
		TreeNodeBase.clearCachesOf(owner);
	}

	@Override
	public void treeNodesChanged(TreeModelEvent e) {
	}

	@Override
	public void treeNodesInserted(TreeModelEvent e) {
	}

	@Override
	public void treeStructureChanged(TreeModelEvent e) {
	}
}

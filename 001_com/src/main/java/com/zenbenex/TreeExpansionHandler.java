package com.zenbenex;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.TreeNode;

/**
 * Follows the expansion of the messages view's tree: a folder that closes has its children read again from
 * the model, so that the messages put into it while it was open (FolderNode.addEntry adds them to the node
 * alone) show when it opens again.
 */
class TreeExpansionHandler implements TreeExpansionListener {
	final TreeNodeBase owner;

	TreeExpansionHandler(TreeNodeBase owner) {
		this.owner = owner;
	}

	@Override
	public void treeCollapsed(TreeExpansionEvent e) {
		TreeNodeBase.getModelOf(owner).nodeStructureChanged((TreeNode) e.getPath().getLastPathComponent());
	}

	@Override
	public void treeExpanded(TreeExpansionEvent e) {
	}
}

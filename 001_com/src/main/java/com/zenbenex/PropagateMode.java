package com.zenbenex;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

/** Tells a {@link DefaultTreeModel} that a node changed its state, so that the tree draws it again. */
final class PropagateMode implements TreeUpdateListener {
	static final TreeUpdateListener INSTANCE = new PropagateMode();

	private PropagateMode() {
	}

	@Override
	public void buildTree(CheckBoxTreeNode node, TreeModel model) {
		((DefaultTreeModel) model).nodeChanged(node);
	}
}

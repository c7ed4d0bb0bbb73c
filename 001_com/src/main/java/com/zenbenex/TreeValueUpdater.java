/*
 * Stateless singleton that passes a node's current user object back to the model through
 * valueForPathChanged.
 */
package com.zenbenex;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

class TreeValueUpdater implements TreeUpdateListener {

	private TreeValueUpdater() {
	}

	@Override
	public void buildTree(CheckBoxTreeNode node, TreeModel model) {
		CheckableTreeModel checkModel = (CheckableTreeModel) model;
		// The model must be a CheckableTreeModel, otherwise the cast throws ClassCastException.
		TreePath path = new TreePath(checkModel.pathTo((TreeNode) node));
		Object value = node.getUserObject();
		checkModel.valueForPathChanged(path, value);
	}

	public static final TreeUpdateListener INSTANCE = new TreeValueUpdater();
}

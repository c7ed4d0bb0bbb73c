package com.zenbenex;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * The data of a tree table over a tree of nodes: the tree model, with the columns that a subclass gives.
 */
abstract class CheckableTreeModel extends DefaultTreeModel implements TreeTableDataModel {

	CheckableTreeModel(Object root) {
		super((TreeNode) root);
	}
}

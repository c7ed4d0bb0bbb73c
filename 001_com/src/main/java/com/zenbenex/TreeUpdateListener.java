package com.zenbenex;

import javax.swing.tree.TreeModel;

/** Tells a tree's model that a node of a tree with check boxes changed its state. */
interface TreeUpdateListener {

	void buildTree(CheckBoxTreeNode node, TreeModel model);
}

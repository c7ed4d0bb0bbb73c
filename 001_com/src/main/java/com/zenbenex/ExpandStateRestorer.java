package com.zenbenex;

import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * After the tree is rebuilt, expands again the nodes that were expanded and selects the node that was selected,
 * matching the nodes by their look-ups.
 */
class ExpandStateRestorer extends TreeWalker {

	final MainFrame owner;
	final Object selection;
	final JTree tree;
	final List expanded;

	ExpandStateRestorer(MainFrame owner, Object selection, JTree tree, List expanded) {
		this.owner = owner;
		this.selection = selection;
		this.tree = tree;
		this.expanded = expanded;
	}

	@Override
	protected void visit(DefaultMutableTreeNode node, int row) {
		TreePath path = new TreePath(node.getPath());
		for (int i = 0; i < expanded.size(); i++) {
			if (node.getUserObject().equals(((DefaultMutableTreeNode) expanded.get(i)).getUserObject())) {
				tree.expandPath(path);
			}
		}
		if (selection instanceof DefaultMutableTreeNode
				&& node.getUserObject().equals(((DefaultMutableTreeNode) selection).getUserObject())) {
			tree.setSelectionPath(path);
		}
	}
}

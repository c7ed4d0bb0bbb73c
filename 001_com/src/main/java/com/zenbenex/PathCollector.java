package com.zenbenex;

import java.util.Enumeration;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Collects, for the expand-all and collapse-all actions of the messages view, the path of every node of the
 * tree below its root that has children.
 */
class PathCollector {
	private final List paths;

	/** @param owner the action that collects */
	PathCollector(TreeScroller owner, List paths) {
		this.paths = paths;
	}

	void collect(JTree tree) {
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
		for (Enumeration nodes = root.preorderEnumeration(); nodes.hasMoreElements();) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
			if (node != root && !node.isLeaf()) {
				paths.add(new TreePath(node.getPath()));
			}
		}
	}
}

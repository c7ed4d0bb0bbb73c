package com.zenbenex;

import java.io.File;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * A node of the tree of the format history ({@link TreePanel2}): a part of the path of the files below it, or, at
 * the root, the tree's title. Nodes are ordered by name, ignoring case where file names do (Windows).
 */
final class TreeNode2 extends DefaultMutableTreeNode implements Comparable {
	final TreePanel2 owner;

	TreeNode2(TreePanel2 owner, String name) {
		super(name);
		this.owner = owner;
	}

	@Override
	public int compareTo(Object other) {
		String name = getName(this);
		return TreePanel2.isSlashSeparator(owner) ? name.compareTo(getName((TreeNode2) other))
				: name.compareToIgnoreCase(getName((TreeNode2) other));
	}

	static String getName(TreeNode2 node) {
		return (String) node.getUserObject();
	}

	/** The path of the file or folder of the node: the names from below the root down to it. */
	static String getPath(TreeNode2 node) {
		StringBuilder path = new StringBuilder(getName(node));
		for (TreeNode parent = node.getParent(); parent != null && parent.getParent() != null; parent = parent.getParent()) {
			path.insert(0, getName((TreeNode2) parent) + File.separatorChar);
		}
		return path.toString();
	}
}

/*
 * Adds to the given list each visited CheckBoxTreeNode whose isFixed returns true, but only while
 * BuildFlags.flag is 0.
 */
package com.zenbenex;

import java.util.List;

import javax.swing.tree.TreeNode;

final class SelectedNodeCollector extends TreeVisitor2<TreeNode> {
	final List collected;

	SelectedNodeCollector(List collected) {
		super();
		this.collected = collected;
	}

	@Override
	public void visitNode(TreeNode node) {
		if (BuildFlags.flag != 0 || (node instanceof CheckBoxTreeNode)) {
			CheckBoxTreeNode flagtreenode = (CheckBoxTreeNode) node;
			boolean flag = flagtreenode.isFixed();
			if (flag && BuildFlags.flag == 0)
				collected.add(flagtreenode);
		}
	}
}

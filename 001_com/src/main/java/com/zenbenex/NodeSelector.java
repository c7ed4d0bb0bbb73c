/*
 * Tree walker that, on visiting the node equal to target, cancels the walk and selects that node's
 * full root-to-node path in the JTree.
 */
package com.zenbenex;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

class NodeSelector
	extends TreeWalker
{
	final Object target;

	final JTree tree;

	final TreeNodeActionListener owner;

	NodeSelector(TreeNodeActionListener owner, Object target, JTree tree)
	{
		this.owner = owner;
		this.target = target;
		this.tree = tree;
	}

	protected void visit(DefaultMutableTreeNode node, int byteindex)
	{
		if (node.equals(target))
		{
			cancel();
			TreePath path = new TreePath(node.getPath());
			tree.setSelectionPath(path);
		}
	}
}

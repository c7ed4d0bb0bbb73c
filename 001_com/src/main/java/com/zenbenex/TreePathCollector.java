/*
 * Tree walker that stops at the first node whose Item reports a match. It stores the path to that
 * node's parent in paths[0], so the caller gets the result through the array it passed in.
 */
package com.zenbenex;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

class TreePathCollector
	extends TreeWalker
{
	final TreePath[] paths;
	final Model model;


	TreePathCollector(Model model, TreePath[] paths)
	{
		this.model = model;
		this.paths = paths;

	}


	@Override
	protected void visit(DefaultMutableTreeNode node, int depth)
	{
		Item nodeData = (Item) node.getUserObject();

		if (TreeState.mode == 0)
		{
			// A node without a user object is skipped only when TreeState.mode is 0.
			if (nodeData == null)
			{
				return;
			}
		}

		boolean valid = nodeData.matches();
		if (valid)
		{
			Object[] path = model.getPathToRoot(node.getParent());


			paths[0] = new TreePath(path);


			cancel();
		}
	}
}

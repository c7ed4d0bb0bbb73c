/*
 * Tree walker step that collapses the paths of visited nodes that lie outside the selected path's
 * top-level branch. For each such node, it walks up from the node and collapses every ancestor
 * below the root.
 */
package com.zenbenex;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

class TreeCollapseListener extends TreeWalker
{
	final TreePath selectedPath;

	final JTree tree;

	final ExportPanel owner;

	TreeCollapseListener(final ExportPanel owner, final TreePath selectedPath, final JTree tree)
	{
		super();
		this.owner = owner;
		this.selectedPath = selectedPath;
		this.tree = tree;
	}
	
	@Override
	protected void visit(DefaultMutableTreeNode node, int depth)
	{
		final int flags = BuildFlags.value;
		TreePath path = new TreePath(node.getPath());

		if (flags != 0)
		{
			return;
		}

		// nodes under the same top-level branch as the selected path are not collapsed
		if (path.getPathCount() > 1 && this.selectedPath.getPathCount() > 1 && path.getPathComponent(1).equals(this.selectedPath.getPathComponent(1)))
		{
			return;
		}

		// The loop stops at path count 1, so the root is never collapsed; for root/A/B it
		// collapses root/A/B, then root/A.
		while (path != null && path.getPathCount() > 1)
		{
			this.tree.collapsePath(path);
			path = path.getParentPath();
		}
	}
}

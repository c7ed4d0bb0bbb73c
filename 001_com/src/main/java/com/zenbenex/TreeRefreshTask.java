package com.zenbenex;

import org.eclipse.swt.widgets.Tree;

/**
 * Lays the tree's columns out again after a node was expanded or collapsed.
 */
class TreeRefreshTask implements Runnable
{
	final TreeExpansionRefresher owner;
	final Tree tree;

	TreeRefreshTask(TreeExpansionRefresher owner, Tree tree)
	{
		this.owner = owner;
		this.tree = tree;
	}

	public void run()
	{
		if (!tree.isDisposed())
		{
			tree.getParent().layout();
		}
	}
}

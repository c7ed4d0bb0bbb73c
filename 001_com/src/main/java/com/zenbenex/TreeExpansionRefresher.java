/*
 * SWT tree listener that, on every expand or collapse, queues a TreeRefreshTask through the tree
 * display's asyncExec.
 */
package com.zenbenex;

import org.eclipse.swt.events.TreeEvent;
import org.eclipse.swt.events.TreeListener;
import org.eclipse.swt.widgets.Tree;

class TreeExpansionRefresher implements TreeListener {

	private TreeExpansionRefresher() {
	}

	public void treeCollapsed(final TreeEvent anEvent) {
		refreshTree((Tree) anEvent.widget);
	}

	public void treeExpanded(final TreeEvent anEvent) {
		refreshTree((Tree) anEvent.widget);
	}

	private void refreshTree(final Tree aTree) {
		// asyncExec returns at once, so the refresh runs later on the UI thread, after the event
		// has finished.
		aTree.getDisplay()
				.asyncExec(new TreeRefreshTask(this, aTree));
	}

	// Synthetic constructor for nested/inner class
	TreeExpansionRefresher(final RefresherAccess anAccess) {
		this();
	}
}

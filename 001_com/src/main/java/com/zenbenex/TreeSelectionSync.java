/*
 * Sets the selection of the tree held in the TreeSource's tree field to whichever path was just
 * expanded or collapsed, so the selection follows both actions.
 */
package com.zenbenex;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;

class TreeSelectionSync implements TreeExpansionListener {
	final TreeSource tree;

	TreeSelectionSync(TreeSource tree) {
		this.tree = tree;
	}

	@Override
	public void treeExpanded(TreeExpansionEvent event) {
		tree.tree.setSelectionPath(event.getPath());
	}

	@Override
	public void treeCollapsed(TreeExpansionEvent event) {
		tree.tree.setSelectionPath(event.getPath());
	}
}

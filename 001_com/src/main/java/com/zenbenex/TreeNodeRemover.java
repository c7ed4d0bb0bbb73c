/*
 * Tree visitor that, for each visited node holding an item, removes the item's name from the given
 * list when present. Only the first matching entry goes per visit, and nodes with no user object
 * are left alone.
 */
package com.zenbenex;

import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

class TreeNodeRemover extends TreeWalker {
	final List items;
	final RecordTreePanel owner;

	TreeNodeRemover(final RecordTreePanel owner, final List items) {
		super();
		this.owner = owner;
		this.items = items;
	}

	protected void visit(final DefaultMutableTreeNode node, final int index) {
		Item item = (Item) node.getUserObject();
		if (item != null) {
			int position = this.items.indexOf(item.getName());
			if (BuildFlags.flag == 0 && position > -1) {
				this.items.remove(item.getName());
			}
		}

	}
}

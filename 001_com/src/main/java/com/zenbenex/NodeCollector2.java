/*
 * Tree walker callback that appends each visited node's user object, cast to Item, to a
 * caller-supplied list, skipping nodes with no user object.
 */
package com.zenbenex;

import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

class NodeCollector2 extends TreeWalker {
	final List nodes;
	final Model owner;

	@Override
	protected void visit(DefaultMutableTreeNode node, int depth) {
		Item item = ((Item) node.getUserObject());
		if (item != null) {
			nodes.add(item);
		}
	}

	NodeCollector2(Model model, List nodeList) {
		this.owner = model;
		this.nodes = nodeList;
	}
}

/*
 * Tree visitor that walks a node's children in order and sets each child's parent and
 * previousSibling links before visiting it. Descendants are therefore processed with their links
 * already in place. visitNode does nothing, so all work happens during the traversal of children.
 */
package com.zenbenex;

import app.core.Node3;

class ParentLinkVisitor extends ProcessingVisitor {
	ParentLinkVisitor(final AbstractProcessor model) {
		this.owner = model;
	}

	@Override
	protected void visitChildren(final Node3 node) {
		final TreeNode3 current = (TreeNode3) node;
		final TreeNode3 child = (TreeNode3) node.getFirstChild();
		TreeNode3 sibling = current;
		for (TreeNode3 holder = child;
			holder != null;
			holder = (TreeNode3) holder.getNext() )
		{
			holder.parent = current;
			holder.previousSibling = sibling;
			visitIfActive(holder);
			sibling = holder;
		}
	}

	@Override
	public void visitNode(final Node3 item) {
		// ignore
	}

	final AbstractProcessor owner;
}

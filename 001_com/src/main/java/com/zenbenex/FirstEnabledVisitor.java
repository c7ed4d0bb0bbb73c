/*
 * Visitor that records a non-excluded TreeNode3; each such node it visits overwrites slot 0 of the
 * array given by its creator.
 */
package com.zenbenex;

import app.core.Node3;

class FirstEnabledVisitor extends ProcessingVisitor {
	final TreeNode3[] result;
	final NodeLocator owner;

	FirstEnabledVisitor(NodeLocator owner, Node3 current, TreeNode3[] out) {
		super(current);
		this.owner = owner;
		this.result = out;
	}

	@Override
	public void visitNode(Node3 n) {
		if (!((TreeNode3) n).isExcluded()) {
			this.result[0] = ((TreeNode3) n);
		}
	}
}

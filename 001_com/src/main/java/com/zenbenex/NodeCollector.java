/*
 * Walks a tree from the node given at construction and adds each visited node whose position is
 * known to the caller's list, but only while Debug.depth is 0.
 */
package com.zenbenex;

import java.util.List;

import app.core.Node3;

class NodeCollector extends ProcessingVisitor {

	NodeCollector(AbstractProcessor basewriter, Node3 node, List list) {
		super();
		owner = basewriter;
		results = list;
		// the walk starts once the list to fill is set
		process(node);
	}

	@Override
	public void visitNode(Node3 node) {
		TreeNode3 insn = (TreeNode3) node;
		boolean flag = !insn.isPositionKnown();
		if (Debug.depth == 0 && !flag) {
		    results.add(insn);
		}
		return;
	}

	final List results;
	final AbstractProcessor owner;
}

package com.zenbenex;

import java.util.List;

import app.core.Node3;

class NodeCollector extends ProcessingVisitor {

	NodeCollector(BaseWriter basewriter, Node3 node, List list) {
		super(node);
		owner = basewriter;
		results = list;
	}

	@Override
	public void visitNode(Node3 node) {
		TreeNode3 insn = (TreeNode3) node;
		boolean flag = insn.isSkipped();
		if (Debug.depth == 0 && !flag) {
		    results.add(insn);
		}
		return;
	}

	final List results;
	final BaseWriter owner;
}

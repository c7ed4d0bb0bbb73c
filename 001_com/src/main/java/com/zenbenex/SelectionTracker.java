package com.zenbenex;

import app.core.Node3;

class SelectionTracker extends AbstractNodeVisitor {

	final Node3 node0;
	final boolean[] nodeExists0;
	final InsnAnalyzer analyzer;

	SelectionTracker(InsnAnalyzer analyzer, Node3 node, boolean[] bl) {
		this.analyzer = analyzer;
		this.node0 = node;
		this.nodeExists0 = bl;
	}

	@Override
	public void visitNode(Node3 node) {
		int flag = Flags.flag;
		BytecodeInsn bytecodeInsn = (BytecodeInsn) node;
		Object value = bytecodeInsn.getAttribute(AttributeKey.LOOKUP);

		if (flag == 0 && value == null) {
			return;
		}

		Lookup lookup = (Lookup) value;
		if (NodeUtil.getChild(this.node0, 90).getLabel().equals(lookup.getName())) {
			BytecodeInsn node2 = bytecodeInsn.getEnclosing();
			boolean found;
			if (flag == 0) {
				// the enclosing instruction decides first, the analyzer otherwise
				found = node2 != null && NodeUtil.isRelevant(bytecodeInsn.getEnclosing());
				if (!found) {
					found = InsnAnalyzer.accepts(this.analyzer, bytecodeInsn);
				}
			} else {
				found = NodeUtil.isRelevant(node2);
			}
			if (!found) {
				return;
			}
			this.nodeExists0[0] = true;
			this.markDone();
		}
	}
}

/*
 * Visitor that sets nodeExists0[0] and calls markDone at a node whose LOOKUP attribute name equals
 * the label of NodeUtil.findChild(node0, 90) and that qualifies. With Flags.flag zero, nodes
 * without LOOKUP are skipped, and a node qualifies when its previous sibling exists and
 * NodeUtil.isRelevant accepts it, or else when InsnAnalyzer.accepts does. Otherwise only the
 * sibling test decides. The caller reads the result from the one-element array after the visit.
 */
package com.zenbenex;

import app.core.Node3;

class SelectionTracker extends ProcessingVisitor {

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
		TreeNode3 bytecodeInsn = (TreeNode3) node;
		Object value = bytecodeInsn.getAttribute(Attr.LOOKUP);

		if (flag == 0 && value == null) {
			return;
		}

		Lookup lookup = (Lookup) value;
		if (NodeUtil.findChild(this.node0, 90).getLabel().equals(lookup.getName())) {
			TreeNode3 node2 = bytecodeInsn.getPreviousSibling();
			boolean found;
			if (flag == 0) {
				// the enclosing instruction decides first, the analyzer otherwise
				found = node2 != null && NodeUtil.isRelevant(bytecodeInsn.getPreviousSibling());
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

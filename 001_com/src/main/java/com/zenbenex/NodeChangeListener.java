package com.zenbenex;

import app.core.Node3;

class NodeChangeListener extends AbstractNodeVisitor {
	final BytecodeInsn oldNode;
	final BytecodeInsn newNode;
	final boolean[] changed;
	
	NodeChangeListener(NodeRewriter outer, BytecodeInsn oldNode, BytecodeInsn newNode, boolean[] changed) {
		this.outer = outer;
		this.oldNode = oldNode;
		this.newNode = newNode;
		this.changed = changed;
	}
	@Override
	public void visitNode(Node3 nd) {
		BytecodeInsn n = (BytecodeInsn)nd;
		final Lookup lookup = (Lookup)n.getAttribute(AttributeKey.LOOKUP);
		if (lookup != null) {
			if (
				NodeUtil.findByType(oldNode, 90).getText().
				equals(lookup.getName()) 
			) {
				BytecodeInsn nn = NodeRewriter.findMatchingFrom(outer, n, newNode);
				if (nn!=newNode) {
					if (Flags.flag == 0) {
						if (NodeRewriter.isCallOrParenFrom(outer, nn)) {
							return;
						}
						changed[0] = true;
					}
					markDone();
				}
			}
		}
	}
	final NodeRewriter outer;
}

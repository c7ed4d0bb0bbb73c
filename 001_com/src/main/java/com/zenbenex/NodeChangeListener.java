/*
 * A visitor that looks for nodes whose LOOKUP attribute names the label of oldNode's child found
 * for 90. It maps each such node into newNode and records a change in the shared changed flag
 * before ending the visit.
 */
package com.zenbenex;

import app.core.Node3;

class NodeChangeListener extends ProcessingVisitor {
	final TreeNode3 oldNode;
	final TreeNode3 newNode;
	final boolean[] changed;
	
	NodeChangeListener(NodeRewriter outer, TreeNode3 oldNode, TreeNode3 newNode, boolean[] changed) {
		this.outer = outer;
		this.oldNode = oldNode;
		this.newNode = newNode;
		this.changed = changed;
	}
	@Override
	public void visitNode(Node3 nd) {
		TreeNode3 n = (TreeNode3)nd;
		final Lookup lookup = (Lookup)n.getAttribute(Attr.LOOKUP);
		if (lookup != null) {
			if (
				NodeUtil.findChild(oldNode, 90).getLabel().
				equals(lookup.getName()) 
			) {
				TreeNode3 nn = NodeRewriter.findMatchingFrom(outer, n, newNode);
				// A match that is newNode itself means no change. With Flags.flag at 0, a match
				// that isCallOrParenFrom accepts is skipped and the visit goes on.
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

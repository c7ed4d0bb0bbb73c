/*
 * Visitor that finds a node whose symbol name matches the target, copies that symbol's declaring
 * type onto the target and marks the visit done.
 */
package com.zenbenex;

import app.core.Node3;

class ReferenceMatcher extends ProcessingVisitor {
	final VariableSymbol target;
	final NodeMarker owner;

	ReferenceMatcher(NodeMarker owner, VariableSymbol target) {
		this.owner = owner;
		this.target = target;
	}

	@Override
	public void visitNode(Node3 n) {
		boolean flag = RuntimeFlags.mode == 0;
		TreeNode3 adapter = (TreeNode3) n;
		MemberInfo referenced = (MemberInfo) adapter.getAttribute(
				Attr.SYMBOL);

		if ((flag) && (referenced == null)) {
			return;
		}
		MemberInfo declaringType = referenced.getDeclaringType();
		// With mode 0, nodes lacking a symbol or a declaring type are skipped, and the name
		// compared is the symbol's own, not its declaring type's.
		if (flag) {
			if (declaringType == null) {
				return;
			}
			declaringType = referenced;
		}
		if (declaringType.getName().equals(this.target.getName())) {
			this.target.setDeclaringType(referenced.getDeclaringType());
			markDone();
		}
	}
}

package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints a declaration's modifiers (type 33): each modifier with the space after it; an annotation of a member or a
 * type on a line of its own, of a parameter or a local variable before a space.
 */
class Width33Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width33Handler();

	private Width33Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		TreeNode3 modifiers = (TreeNode3) node;
		context.getState().current = node;
		int outer = modifiers.getParentNode().getParentNode() == null ? 6 : modifiers.getParentNode().getParentNode().getType();
		for (Node3 child = node.getFirstChild(); child != null; child = child.getNext()) {
			writeChild(child, context);
			if (child.getType() >= 74 && child.getType() <= 76) {
				if (outer == 34 || outer == 6) {
					context.newline();
				} else {
					context.printSpace();
				}
			}
		}
	}
}

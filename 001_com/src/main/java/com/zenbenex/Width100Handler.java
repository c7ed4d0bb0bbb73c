package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints a keyword, a primitive type, a literal or a colon (types 100-109, 123, 124, 128, 132, 179-183, 185 ...):
 * its text; a colon outside a case label with the spaces that the settings ask for around binary operators.
 */
class Width100Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width100Handler();

	private Width100Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		int parent = ((TreeNode3) node).getParentNode().getType();
		boolean spaced = node.getType() == 132 && parent != 144 && parent != 122;
		if (spaced && context.getSettings().spaceBefore) {
			context.printSpace();
		}
		printLabel(node, context);
		if (spaced && context.getSettings().spaceAfter) {
			context.printSpace();
		}
		writeBody(node, false, context);
	}
}

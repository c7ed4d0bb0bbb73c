package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints a name (type 90) with its type arguments if any; a name that follows a type (of a variable, a parameter
 * or a method) after a space.
 */
class Width90Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width90Handler();

	private Width90Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		TreeNode3 name = (TreeNode3) node;
		if (name.getPreviousSibling() != name.getParentNode() && name.getPreviousSibling().getType() == 36) {
			context.printSpace();
		}
		printLabel(node, context);
		writeBody(node, false, context);
	}
}

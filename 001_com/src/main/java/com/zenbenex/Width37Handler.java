package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints an array declarator (type 37): the element type or the inner declarator, then the brackets with the
 * dimension's size if any.
 */
class Width37Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width37Handler();

	private Width37Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		Node3 child = node.getFirstChild();
		if (child != null && child.getType() != 48) {
			writeChild(child, context);
			child = child.getNext();
		}
		printLabel(node, context);
		if (child != null) {
			writeChild(child, context);
		}
		context.print("]", 37, null);
	}
}

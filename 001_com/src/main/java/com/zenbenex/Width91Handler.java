package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints a qualified name or member access (type 91): the left part, the '.' and the right part.
 */
class Width91Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width91Handler();

	private Width91Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		Node3 left = node.getFirstChild();
		writeChild(left, context);
		printLabel(node, context);
		writeChild(left.getNext(), context);
	}
}

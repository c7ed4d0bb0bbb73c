package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints an array initializer (type 49): the '{', the values and the '}' on one line.
 */
class Width49Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width49Handler();

	private Width49Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		printLabel(node, context);
		Node3 child = node.getFirstChild();
		for (; child.getNext() != null; child = child.getNext()) {
			writeChild(child, context);
		}
		printLabel(child, context);
	}
}

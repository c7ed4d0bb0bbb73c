package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints an index (type 44): the array, then the index in its brackets.
 */
class Width44Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width44Handler();

	private Width44Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		Node3 array = node.getFirstChild();
		writeChild(array, context);
		printLabel(node, context);
		writeChild(array.getNext(), context);
		context.print("]", 44, null);
	}
}

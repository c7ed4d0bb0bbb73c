package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints a labeled statement (type 42): the label, the colon and the statement after a space.
 */
class Width42Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width42Handler();

	private Width42Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		Node3 label = node.getFirstChild();
		writeChild(label, context);
		printLabel(node, context);
		context.printSpace();
		writeChild(label.getNext(), context);
	}
}

package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints a type cast (type 43): the type in its parentheses, a space and the value.
 */
class Width43Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width43Handler();

	private Width43Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		printLabel(node, context);
		Node3 type = node.getFirstChild();
		writeChild(type, context);
		writeChild(type.getNext(), context);
		context.printSpace();
		writeChild(type.getNext().getNext(), context);
	}
}

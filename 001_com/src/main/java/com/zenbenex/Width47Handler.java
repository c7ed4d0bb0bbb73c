package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints a method call (type 47): the method, then the arguments in their parentheses.
 */
class Width47Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width47Handler();

	private Width47Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		Node3 method = node.getFirstChild();
		writeChild(method, context);
		printLabel(node, context);
		for (Node3 part = method.getNext(); part != null; part = part.getNext()) {
			writeChild(part, context);
		}
	}
}

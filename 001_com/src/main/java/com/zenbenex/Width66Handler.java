package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints a superclass or other constructor call (types 66, 67): the keyword, the arguments in their parentheses and
 * the ';'.
 */
class Width66Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width66Handler();

	private Width66Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		printLabel(node, context);
		context.print("(", node.getType(), null);
		writeBody(node, false, context);
	}
}

package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints a throws clause (type 130): the keyword and the types, after a space.
 */
class Width130Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width130Handler();

	private Width130Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		context.printSpace();
		printLabel(node, context);
		context.printSpace();
		writeBody(node, false, context);
	}
}

/*
 * Writes the node's label, then asks for a space, which WriteContext holds back until the next
 * token on the line.
 */
package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints a ',' and a space.
 */
class Width93Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width93Handler();

	private Width93Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		printLabel(node, context);
		context.printSpace();
	}
}

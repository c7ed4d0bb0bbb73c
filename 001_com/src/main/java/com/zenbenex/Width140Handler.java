package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints a return statement (type 140): the keyword, the value after a space if any, and the ';'.
 */
class Width140Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width140Handler();

	private Width140Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		printLabel(node, context);
		if (node.getFirstChild().getType() != 83) {
			context.printSpace();
		}
		writeBody(node, false, context);
	}
}

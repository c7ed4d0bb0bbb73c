package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints a throw statement (type 142): the keyword, the value after a space and the ';'.
 */
class Width142Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width142Handler();

	private Width142Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		printLabel(node, context);
		if (node.getParent().getWidth() != 83) {
			context.printSpace();
		}
		writeBody(node, false, context);
	}
}

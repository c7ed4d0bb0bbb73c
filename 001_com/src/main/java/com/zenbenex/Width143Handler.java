package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints an assert statement (type 143): the keyword, the condition after a space, the message if any and the ';'.
 */
class Width143Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width143Handler();

	private Width143Handler() {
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

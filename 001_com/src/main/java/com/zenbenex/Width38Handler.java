package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints an extends clause (type 38) after a space: the keyword and the types; nothing when the clause is
 * empty.
 */
class Width38Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width38Handler();

	private Width38Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		if (node.getLabel().length() == 0 && node.getFirstChild() == null) {
			return;
		}
		context.printSpace();
		printLabel(node, context);
		context.printSpace();
		writeBody(node, false, context);
	}
}

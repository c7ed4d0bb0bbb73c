package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints an implements clause (type 39) after a space: the keyword and the types; nothing when the clause is
 * empty.
 */
class Width39Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width39Handler();

	private Width39Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		if (node.getLabel().length() == 0 && node.getParent() == null) {
			return;
		}
		context.printSpace();
		printLabel(node, context);
		context.printSpace();
		writeBody(node, false, context);
	}
}

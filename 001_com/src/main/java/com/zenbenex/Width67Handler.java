package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints a constructor call (type 67): the keyword, the arguments in their parentheses and the ';'.
 */
class Width67Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width67Handler();

	private Width67Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		printLabel(node, context);
		context.print("(", 67, null);
		writeBody(node, false, context);
	}
}

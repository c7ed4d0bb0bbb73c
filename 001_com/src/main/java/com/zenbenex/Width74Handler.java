package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints an annotation (types 74, 76): the name, and the values in their parentheses.
 */
class Width74Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width74Handler();

	private Width74Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		writeBody(node, false, context);
	}
}

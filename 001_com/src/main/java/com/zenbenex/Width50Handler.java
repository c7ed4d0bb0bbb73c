package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints the imports (type 50), each on a line of its own.
 */
class Width50Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width50Handler();

	private Width50Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		writeBody(node, true, context);
	}
}

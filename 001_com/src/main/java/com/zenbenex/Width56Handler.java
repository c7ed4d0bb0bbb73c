package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints the initializer or the condition of a for statement (types 56, 57).
 */
class Width56Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width56Handler();

	private Width56Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		writeBody(node, false, context);
	}
}

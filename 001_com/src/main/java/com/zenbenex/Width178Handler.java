package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints the literal 'false'.
 */
class Width178Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width178Handler();

	private Width178Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		printLabel(node, context);
	}
}

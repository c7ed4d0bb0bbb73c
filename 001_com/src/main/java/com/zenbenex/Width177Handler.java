package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints the literal 'true'.
 */
class Width177Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width177Handler();

	private Width177Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		printLabel(node, context);
	}
}

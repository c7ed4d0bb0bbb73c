package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints a '(' and what it holds (a parenthesized expression or a try statement's resources).
 */
class Width126Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width126Handler();

	private Width126Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		printLabel(node, context);
		writeBody(node, false, context);
	}
}

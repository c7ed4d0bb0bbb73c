package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints a single-value annotation (type 75): the name and the value in its parentheses.
 */
class Width75Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width75Handler();

	private Width75Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		writeBody(node, false, context);
	}
}

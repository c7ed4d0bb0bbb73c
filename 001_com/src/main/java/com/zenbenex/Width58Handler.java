package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints the update of a for statement (type 58).
 */
class Width58Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width58Handler();

	private Width58Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		writeBody(node, false, context);
	}
}

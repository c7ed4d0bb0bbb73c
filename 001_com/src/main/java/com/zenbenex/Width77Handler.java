package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints an annotation's member value (type 77): the name, the '=' and the value.
 */
class Width77Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width77Handler();

	private Width77Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		writeBody(node, false, context);
	}
}

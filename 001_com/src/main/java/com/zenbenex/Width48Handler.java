package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints an expression (type 48), and an expression statement with its ";".
 */
class Width48Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width48Handler();

	private Width48Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		writeBody(node, false, context);
	}
}

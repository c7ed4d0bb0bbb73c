package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints a break or continue statement (types 138, 139): the keyword, the label if any and the ';'.
 */
class Width138Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width138Handler();

	private Width138Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		printLabel(node, context);
		writeBody(node, false, context);
	}
}

package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints node type 69 (not produced by the Java parser): its text and its children.
 */
class Width69Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width69Handler();

	private Width69Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		printLabel(node, context);
		writeBody(node, false, context);
	}
}

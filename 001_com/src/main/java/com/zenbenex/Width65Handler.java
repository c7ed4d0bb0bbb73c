package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints node type 65 (not produced by the Java parser): its text and its children.
 */
class Width65Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width65Handler();

	private Width65Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		printLabel(node, context);
		writeBody(node, false, context);
	}
}

package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints node type 63 (not produced by the Java parser): its text and its children.
 */
class Width63Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width63Handler();

	private Width63Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		printLabel(node, context);
		writeBody(node, false, context);
	}
}

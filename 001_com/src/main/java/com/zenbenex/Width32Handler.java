package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints a static initializer (type 32) after an empty line when it follows another part of its block: its comments,
 * then its parts as they stand.
 */
class Width32Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width32Handler();

	private Width32Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		context.getState().current = node;
		writeHeader((TreeNode3) node, context);
		printPrefix((TreeNode3) node, context);
		writeBody(node, false, context);
		context.lastType = 32;
	}
}

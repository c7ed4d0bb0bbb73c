package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints an annotation type element (type 29): its comments, then its parts as they stand.
 */
class Width29Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width29Handler();

	private Width29Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		context.getState().current = node;
		printPrefix((TreeNode3) node, context);
		writeBody(node, false, context);
	}
}

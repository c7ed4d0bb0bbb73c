package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints a parameter (type 41): its comments, then its parts as they stand.
 */
class Width41Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width41Handler();

	private Width41Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		context.getState().current = node;
		printPrefix((TreeNode3) node, context);
		writeBody(node, false, context);
	}
}

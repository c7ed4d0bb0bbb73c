package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints an enum constant (type 30): its comments, then its parts as they stand.
 */
class Width30Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width30Handler();

	private Width30Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		context.getState().current = node;
		printPrefix((TreeNode3) node, context);
		writeBody(node, false, context);
	}
}

package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints a finally clause (type 146) after the block before it: the keyword and its block.
 */
class Width146Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width146Handler();

	private Width146Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		context.output(NodeResolver.resolve((TreeNode3) node, context.getSettings()));
		printLabel(node, context);
		writeBody(node, false, context);
	}
}

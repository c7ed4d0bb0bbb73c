package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints a comment that stands as a node (type 8) on a line of its own.
 */
class TreeNode3MarkWriter extends AbstractProcessor {
	static final EntryWriter INSTANCE = new TreeNode3MarkWriter();

	private TreeNode3MarkWriter() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		printLabel(node, context);
		context.newline();
	}
}

package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints an interface declaration (type 23) after an empty line when it follows another part of its block: its comments,
 * then its parts as they stand.
 */
class Width23Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width23Handler();

	private Width23Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		context.getState().current = node;
		writeHeader((TreeNode3) node, context);
		printPrefix((TreeNode3) node, context);
		writeBody(node, false, context);
		context.lastType = node.getType();
	}
}

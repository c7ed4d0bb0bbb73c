/*
 * Prints only the node's own text and none of its children; Width177Handler and Width178Handler
 * reuse this instance.
 */
package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints a ')'.
 */
class Width127Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width127Handler();

	private Width127Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		printLabel(node, context);
	}
}

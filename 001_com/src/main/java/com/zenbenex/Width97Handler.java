package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints a shift operator (types 97, 98, 168) between its operands, with the spaces that the settings ask for.
 */
class Width97Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width97Handler();

	private Width97Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		emit(node, context.getSettings().spaceBefore, context.getSettings().spaceAfter, context);
	}
}

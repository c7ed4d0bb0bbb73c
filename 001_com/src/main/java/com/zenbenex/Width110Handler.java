package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints an arithmetic operator (types 110, 169-172) between its operands; '*' ending an import on its own, with the spaces that the settings ask for.
 */
class Width110Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width110Handler();

	private Width110Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		emit(node, context.getSettings().spaceBefore, context.getSettings().spaceAfter, context);
	}
}

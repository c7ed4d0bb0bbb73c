package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints a logical operator (types 160, 161) between its operands, with the spaces that the settings ask for.
 */
class Width160Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width160Handler();

	private Width160Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		emit(node, context.getSettings().spaceBefore, context.getSettings().spaceAfter, context);
	}
}

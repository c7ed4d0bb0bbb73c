package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints a bitwise operator (types 95, 131, 162) between its operands, a bound's '&' on its own, with the spaces that the settings ask for.
 */
class Width95Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width95Handler();

	private Width95Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		emit(node, context.getSettings().spaceBefore, context.getSettings().spaceAfter, context);
	}
}

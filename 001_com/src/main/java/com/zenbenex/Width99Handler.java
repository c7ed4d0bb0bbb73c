package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints a conditional expression (type 99, with a ':') with the spaces that the settings ask for around binary
 * operators, or a wildcard: the '?' and its bound after a space.
 */
class Width99Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width99Handler();

	private Width99Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		Node3 first = node.getFirstChild();
		if (NodeUtil.findChild(node, 132) == null) {
			printLabel(node, context);
			if (first != null) {
				context.printSpace();
			}
			writeBody(node, false, context);
			return;
		}
		writeChild(first, context);
		if (context.getSettings().spaceBefore) {
			context.printSpace();
		}
		printLabel(node, context);
		if (context.getSettings().spaceAfter) {
			context.printSpace();
		}
		for (Node3 part = first.getNext(); part != null; part = part.getNext()) {
			writeChild(part, context);
		}
	}
}

package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints a for statement (type 135): the keyword, its parenthesized parts (the parts of a for-each clause as they
 * stand, a space after a ';' that a part follows) and its statement.
 */
class Width135Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width135Handler();

	private Width135Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		printLabel(node, context);
		if (context.getSettings().padAfterTag) {
			context.printSpace();
		}
		for (Node3 part = node.getFirstChild(); part != null; part = part.getNext()) {
			if (part.getType() == 60) {
				writeBody(part, false, context);
			} else {
				writeChild(part, context);
			}
			if (part.getType() == 83 && part.getNext().getFirstChild() != null) {
				context.printSpace();
			}
			if (part.getType() == 127) {
				writeStatement(part.getNext(), 135, context);
				return;
			}
		}
	}
}

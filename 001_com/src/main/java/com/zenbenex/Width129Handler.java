package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints an instance creation ('new', type 129): the keyword, the type, the arguments or the dimensions, and the
 * class body or the array's initializer after a space.
 */
class Width129Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width129Handler();

	private Width129Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		printLabel(node, context);
		for (Node3 child = node.getFirstChild(); child != null; child = child.getNext()) {
			if (child.getType() == 49) {
				context.printSpace();
			}
			writeChild(child, context);
		}
	}
}

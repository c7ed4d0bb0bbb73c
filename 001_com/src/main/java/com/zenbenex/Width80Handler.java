package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints type parameters (type 80): the '<', the names with their bounds ('extends' and '&' between spaces) and the
 * '>'.
 */
class Width80Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width80Handler();

	private Width80Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		printLabel(node, context);
		for (Node3 child = node.getFirstChild(); child != null; child = child.getNext()) {
			boolean bound = child.getType() == 94 || child.getType() == 95;
			if (bound) {
				context.printSpace();
			}
			writeChild(child, context);
			if (bound) {
				context.printSpace();
			}
		}
	}
}

package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints a modifier or keyword that the next word follows (types 86, 111-121, 122 in modifiers) and a space;
 * a synchronized statement (one with children) is ElementVisitor's.
 */
class OperandStackWriter extends AbstractProcessor {
	static final EntryWriter INSTANCE = new OperandStackWriter();

	private OperandStackWriter() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		if (node.getFirstChild() != null) {
			ElementVisitor.INSTANCE.write(node, context);
			return;
		}
		printLabel(node, context);
		context.printSpace();
	}
}

package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints an assignment (types 148-159) between its operands, or an initializer's '=' before its value (one child)
 * and an annotation value's '=' (no children), with the spaces that the settings ask for around binary operators.
 */
class JumpTargetWriter extends AbstractProcessor {
	static final EntryWriter INSTANCE = new JumpTargetWriter();

	private JumpTargetWriter() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		Node3 first = node.getFirstChild();
		if (first != null && first.getNext() != null) {
			emit(node, context.getSettings().spaceBefore, context.getSettings().spaceAfter, context);
			return;
		}
		if (context.getSettings().spaceBefore) {
			context.printSpace();
		}
		printLabel(node, context);
		if (context.getSettings().spaceAfter) {
			context.printSpace();
		}
		writeBody(node, false, context);
	}
}

package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints a switch's case group (type 54): its labels ('case' 144, 'default' 122 outside modifiers), each on a line
 * of its own, and its statements, each on a line of its own one level further in; and a case label: the keyword,
 * the value and the colon. A 'default' is CodeBlockWriter's.
 */
class DummyGenerator extends AbstractProcessor {
	static final EntryWriter INSTANCE = new DummyGenerator();

	private DummyGenerator() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		if (node.getType() == 122) {
			CodeBlockWriter.NULL.write(node, context);
			return;
		}
		if (node.getType() == 144) {
			printLabel(node, context);
			context.printSpace();
			writeBody(node, false, context);
			return;
		}
		context.getState().current = node;
		boolean statements = false;
		for (Node3 child = node.getFirstChild(); child != null; child = child.getNext()) {
			boolean label = child.getType() == 144 || child.getType() == 122;
			if (!label && !statements) {
				statements = true;
				context.pushIndent();
			}
			if (!context.atLineStart) {
				context.newline();
			}
			writeChild(child, context);
		}
		if (statements) {
			context.popIndent();
		}
	}
}

package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints a class body or a statement list (types 34, 35): the '{' on the line before, each member or statement on a
 * line of its own one level further in (a variable declaration that the next continues shares its line), and the
 * '}' on a line of its own. An empty block stays '{}'.
 */
class Width34Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width34Handler();

	private Width34Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		NodeState state = context.getState();
		boolean body = node.getType() == 34;
		context.printSpace();
		printLabel(node, context);
		context.pushIndent();
		if (body) {
			state.nesting++;
		}
		Node3 child = node.getFirstChild();
		boolean joined = false;
		for (; child.getNext() != null; child = child.getNext()) {
			if (!joined && !context.atLineStart) {
				context.newline();
			}
			writeChild(child, context);
			joined = child.getType() == 28 && state.continued;
		}
		if (body) {
			state.nesting--;
		}
		if (child != node.getFirstChild()) {
			printPrefix((TreeNode3) child, context);
			if (!context.atLineStart) {
				context.newline();
			}
		}
		context.popIndent();
		writeChild(child, context);
	}
}

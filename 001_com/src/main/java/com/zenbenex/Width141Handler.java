package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints a switch statement (type 141): the keyword, the value in its parentheses, the '{', the case groups on
 * lines of their own one level further in, and the '}' on a line of its own.
 */
class Width141Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width141Handler();

	private Width141Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		printLabel(node, context);
		if (context.getSettings().padAfterTag) {
			context.printSpace();
		}
		TreeNode3 close = emit(141, (TreeNode3) node.getFirstChild(), context.getSettings().spacingBefore,
				context.getSettings().spacingAfter, context);
		Node3 part = close.getNext();
		context.printSpace();
		writeChild(part, context);
		context.pushIndent();
		for (part = part.getNext(); part.getNext() != null; part = part.getNext()) {
			if (!context.atLineStart) {
				context.newline();
			}
			writeChild(part, context);
		}
		context.popIndent();
		if (!context.atLineStart) {
			context.newline();
		}
		writeChild(part, context);
	}
}

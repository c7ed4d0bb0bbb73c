package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints an if statement (type 133): the keyword, the condition in its parentheses, the statement and the else part,
 * after the block on its line or on a line of its own.
 */
class Width133Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width133Handler();

	private Width133Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		printLabel(node, context);
		if (context.getSettings().padAfterTag) {
			context.printSpace();
		}
		TreeNode3 close = emit(133, (TreeNode3) node.getFirstChild(), context.getSettings().spacingBefore,
				context.getSettings().spacingAfter, context);
		Node3 statement = close.getNext();
		writeStatement(statement, 133, context);
		Node3 otherwise = statement.getNext();
		if (otherwise != null) {
			if (statement.getType() == 35) {
				context.printSpace();
			} else if (!context.atLineStart) {
				context.newline();
			}
			writeChild(otherwise, context);
		}
	}
}

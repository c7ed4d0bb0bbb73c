/*
 * Writes the parts in source order, putting 'while' on the block's line or on a new line.
 */
package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints a do statement (type 137): the keyword, the statement, then 'while', the condition in its parentheses and
 * the ';'.
 */
class Width137Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width137Handler();

	private Width137Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		printLabel(node, context);
		Node3 statement = node.getFirstChild();
		writeStatement(statement, 137, context);
		// After a block, 'while' follows on the same line after a space; any other statement has
		// its line ended first.
		if (statement.getType() == 35) {
			context.printSpace();
		} else if (!context.atLineStart) {
			context.newline();
		}
		Node3 loop = statement.getNext();
		printLabel(loop, context);
		if (context.getSettings().padAfterTag) {
			context.printSpace();
		}
		// Prints the parenthesized condition with the spacing the settings ask for and returns the
		// node it ends at, whose next sibling is the ';'.
		TreeNode3 close = emit(137, (TreeNode3) loop.getNext(), context.getSettings().spacingBefore,
				context.getSettings().spacingAfter, context);
		writeChild(close.getNext(), context);
	}
}

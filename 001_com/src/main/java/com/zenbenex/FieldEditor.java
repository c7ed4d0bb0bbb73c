package com.zenbenex;

import app.core.Node3;

/**
 * Follows a session's cursor through the nodes it reads: active once a node read holds the cursor.
 */
class FieldEditor extends ProcessingVisitor {
	/** The session whose cursor is followed. */
	final Session owner;
	private TextPosition cursor;
	/** Whether a node read holds the cursor. */
	boolean active;

	FieldEditor(Session owner, TextPosition cursor) {
		this.owner = owner;
		this.cursor = cursor;
	}

	/** Follows the given cursor from now on. */
	void reset(TextPosition cursor) {
		reset();
		this.cursor = cursor;
	}

	@Override
	public void visitNode(Node3 node) {
		TreeNode3 tree = (TreeNode3) node;
		if (!tree.isPositionKnown()) {
			return;
		}
		int line = cursor.getMajor();
		int column = cursor.getMinor();
		boolean afterStart = line > tree.startLine || line == tree.startLine && column >= tree.startColumn;
		boolean beforeEnd = line < tree.endLine || line == tree.endLine && column < tree.endColumn;
		if (afterStart && beforeEnd) {
			active = true;
			markDone();
		}
	}
}

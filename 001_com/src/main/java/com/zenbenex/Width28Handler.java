package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints a variable declaration (type 28): its comments and parts; a declaration that continues the one before it
 * (which ends with a comma) without the modifiers and the type that it shares with it.
 */
class Width28Handler extends AbstractProcessor {
	static final EntryWriter INSTANCE = new Width28Handler();

	private Width28Handler() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		NodeState state = context.getState();
		state.current = node;
		printPrefix((TreeNode3) node, context);
		Node3 child = node.getFirstChild();
		if (state.continued) {
			child = child.getNext().getNext();
		}
		Node3 last = child;
		for (; child != null; child = child.getNext()) {
			writeChild(child, context);
			last = child;
		}
		state.continued = last.getType() == 93;
	}
}

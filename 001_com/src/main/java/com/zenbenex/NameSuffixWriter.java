package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints the compilation unit (type 6): its parts (package, imports, types) with an empty line between
 * them, then the comments after its last token.
 */
class NameSuffixWriter extends AbstractProcessor {
	static final EntryWriter suffix = new NameSuffixWriter();

	private NameSuffixWriter() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		context.getState().current = node;
		for (Node3 child = node.getFirstChild(); child != null; child = child.getNext()) {
			if (child != node.getFirstChild()) {
				context.printBlankLine();
			}
			writeChild(child, context);
		}
		complete(findLast((TreeNode3) node), true, context);
		context.onEnd();
	}
}

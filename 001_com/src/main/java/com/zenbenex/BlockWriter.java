/*
 * Writes a node as an entry ending in a semicolon: its prefix, the semicolon and trailing text are
 * printed, then its body, and the method then decides whether to end the enclosing block.
 */
package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

class BlockWriter extends AbstractProcessor {
	static final EntryWriter INSTANCE = new BlockWriter();

	private BlockWriter() {
		super();
	}

	public void write(final Node3 node, final WriteContext context) throws IOException {
		int depth = StateHolder.depth;
		int labelLength = node.getLabel().length();
		boolean pending = false;
		if (depth == 0) {
			if (labelLength == 0) {
				return;
			}

			pending = context.pendingBlock;
		}

		context.getState().current = node;
		TreeNode3 treeNode = (TreeNode3) node;
		this.printPrefix(treeNode, context);
		context.print(";", 48, treeNode);
		context.printTrailing(treeNode);
		boolean bodyWritten = this.writeBody(node, false, context);
		boolean close = bodyWritten;
		// At depth zero the block is ended only when no body was written, the context is inline
		// and a block was already pending.
		if (depth == 0) {
			if (bodyWritten || !context.inline) {
				return;
			}

			close = pending;
		}

		if (close) {
			context.endBlock();
		}
	}
}

/*
 * Writes a code node through WriteContext: after the header and prefix, it walks the children in a
 * fixed order and hands each to the writer Dispatch resolves for it. At StateHolder.depth 0, it
 * writes the first child (unless only signatures are wanted), an optional 0x50 child, the next
 * child, three more, and then the rest. At other depths, it skips the first child, writes the next
 * three and stops. One shared instance exists because the constructor is private.
 */
package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

class CodeGenerator extends AbstractProcessor {

	private CodeGenerator() {
	}

	@Override
	public void write(Node3 node, WriteContext context) throws IOException {
		int depth = StateHolder.depth;
		context.getState().current = node;
		TreeNode3 code = (TreeNode3) node;
		
		writeHeader(code, context);
		
		ConnectionMode oldMarker = null;
		ConnectionMode marker = context.getSettings().marker;
		// Switches to the settings marker mode and remembers the mode to restore before a 0x23
		// child: the current mode at depth 0, or the settings marker itself otherwise.
		if (depth != 0x0 || marker != context.getMode()) {
			if (depth == 0x0) {
				marker = context.getMode();
			}
			oldMarker = marker;
			context.setMode(context.getSettings().marker);
			context.pendingBlock = true;
		}
		
		printPrefix(code, context);

		int pos = context.getLine();
		Node3 cur = node.getFirstChild();
		if (depth == 0x0 && !context.getState().signatureOnly) {
			Dispatch.resolveType(cur, context.state).write(cur, context);
		}
		if (depth == 0x0 && !context.inline) {
			if (
				context.getSettings().kind == ModifierFlags.BIT_4_FLAG
				&&
				cur.getFirstChild() != null) {
					context.lineBreaks().add();
					context.newline();
			}
		}
		context.enter(node);
		
		cur = cur.getNext();
		if (depth == 0x0) {
			if (cur.getType() == 0x50) {
				Dispatch.resolveType(cur, context.state).write(cur, context);
				cur = cur.getNext();
				context.newline();
			}
			Dispatch.resolveType(cur, context.state).write(cur, context);
			cur = cur.getNext();
		}
		
		if (depth==0x0) {
			if (context.getSettings().trailing) context.newline();
		}
		
		context.lastType = 26;
		
		TextPosition block = null;
		if (depth != 0x0 || context.inArray) {
			block = context.range(context.getLine(), context.limit);
		}
		
		Dispatch.resolveType(cur, context.state).write(cur, context);
		cur = cur.getNext();
		Dispatch.resolveType(cur, context.state).write(cur, context);
		cur = cur.getNext();
		Dispatch.resolveType(cur, context.state).write(cur, context);
		
		context.lastType = 26;
		cur = cur.getNext();

		// process the remaining children; a child of type 0x23 may hand the rest over to writeBody
		while (cur != null) {
			// Nested calls leave here, skipping the range record and state reset below.
			if (depth != 0x0) {
				return;
			}
			if (cur.getType() == 0x23) {
				if (context.inArray) context.applyRange(block);
				if (oldMarker != null) context.setMode(oldMarker);
				if (context.getState().signatureOnly) {
					writeBody(cur, false, context);
					break;
				}
			}
			Dispatch.resolveType(cur, context.state).write(cur, context);
			cur = cur.getNext();
		}
		context.markRange(code, -1, pos, 0x1, context.getLine()-1, 0x1);
		
		context.getState().dirty = false;
		context.getState().wrapped = false;
		context.lastType = 26;
	}

	static final EntryWriter INSTANCE = new CodeGenerator();
}

package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

class CodeGenerator extends AbstractEntryWriter {

	private CodeGenerator() {
	}

	@Override
	public void process(Node3 node, Context2 context) throws IOException {
		int depth = StateHolder.depth;
		context.state().source = node;
		TreeNode3 code = (TreeNode3) node;
		
		emitHeader(code, context);
		
		Marker oldMarker = null;
		Marker marker = context.model().marker;
		if (depth != 0x0 || marker != context.currentMode()) {
			if (depth == 0x0) {
				marker = context.currentMode();
			}
			oldMarker = marker;
			context.setMarker(context.model().marker);
			context.pending = true;
		}
		
		emitFooter(code, context);

		int pos = context.position();
		Node3 cur = node.getParent();
		if (depth == 0x0 && !context.state().enabled) {
			Dispatch.resolveType(cur, context.registry).process(cur, context);
		}
		if (depth == 0x0 && !context.inline) {
			if (
				context.model().kind == LayoutKind.NESTED
				&&
				cur.getParent() != null) {
					context.tracker().mark();
					context.commit();
			}
		}
		context.setNode(node);
		
		cur = cur.getNext();
		if (depth == 0x0) {
			if (cur.getWidth() == 0x50) {
				Dispatch.resolveType(cur, context.registry).process(cur, context);
				cur = cur.getNext();
				context.newline();
			}
			Dispatch.resolveType(cur, context.registry).process(cur, context);
			cur = cur.getNext();
		}
		
		if (depth==0x0) {
			if (context.model().trailing) context.newline();
		}
		
		context.mode = 26;
		
		RangeValue block = null;
		if (depth != 0x0 || context.inArray) {
			block = context.range(context.position(), context.limit);
		}
		
		Dispatch.resolveType(cur, context.registry).process(cur, context);
		cur = cur.getNext();
		Dispatch.resolveType(cur, context.registry).process(cur, context);
		cur = cur.getNext();
		Dispatch.resolveType(cur, context.registry).process(cur, context);
		
		context.mode = 26;
		cur = cur.getNext();

		// process the remaining children; a child of type 0x23 may hand the rest over to processChild
		while (cur != null) {
			if (depth != 0x0) {
				return;
			}
			if (cur.getWidth() == 0x23) {
				if (context.inArray) context.applyRange(block);
				if (oldMarker != null) context.setMarker(oldMarker);
				if (context.state().enabled) {
					processChild((TreeNode3) cur, context);
					break;
				}
			}
			Dispatch.resolveType(cur, context.registry).process(cur, context);
			cur = cur.getNext();
		}
		context.writeSpan(code, -1, pos, 0x1, context.position()-1, 0x1);
		
		context.state().dirty = false;
		context.state().wrapped = false;
		context.mode = 26;
	}

	static final EntryWriter INSTANCE = new CodeGenerator();
}

/*
 * Visitor keeping a stack of counters when Flags.flag is zero: a type-34 node pushes a zero, and a
 * type-20 node whose parent has type 34 pops it. Each type-129 node that InnerClassNamer.isCounted
 * accepts increments the top counter, and when that node is start, the top value is written to
 * counts[0] for the caller. Nodes of types 22 to 25 have their children visited only when they are
 * end. An accepted type-129 node with an empty stack makes getFirst throw NoSuchElementException.
 */
package com.zenbenex;

import java.util.LinkedList;

import app.core.Node3;

class StackDepthTracker extends ProcessingVisitor {

	LinkedList<Integer> depthStack = new LinkedList<>();
	final TreeNode3 start;
	final Integer[] counts;
	final TreeNode3 end;
	final InnerClassNamer scanner;

	StackDepthTracker(InnerClassNamer scanner, TreeNode3 bytecodeInsn, final Integer[] counts, final TreeNode3 bytecodeInsn2) {
		super();
		this.scanner = scanner;
		this.start = bytecodeInsn;
		this.counts = counts;
		this.end = bytecodeInsn2;
	}

	@Override
	public void visitNode(final Node3 node2) {
		int flag = Flags.flag;
		TreeNode3 bytecodeInsn;
		int type = node2.getType();
		int expected = 129;

		if (flag == 0) {
			if (type == expected) {
				if (!InnerClassNamer.isCounted(this.scanner, node2)) {
					return;
				}
				this.incrementTop();
				if (this.start != node2)
					return;
				this.counts[0] = this.depthStack.getFirst();
				return;
			}
			type = node2.getType();
			expected = 34;
			if (type == expected) {
				this.depthStack.addFirst(0);
				return;
			}
			type = node2.getType();
			expected = 20;
		}
		if (type != expected) {
			return;
		}
		bytecodeInsn = ((TreeNode3) node2).getParentNode();
		if (flag == 0 && bytecodeInsn.getType() == 34) {
			this.depthStack.removeFirst();
		}

	}

	private void incrementTop() {
		final int top = this.depthStack.getFirst() + 1;
		this.depthStack.set(0, top);
	}

	@Override
	protected void visitChildren(final Node3 node2) {
		int flag = Flags.flag;
		if (flag == 0) {
			switch (node2.getType()) {
			case 22:
			case 23:
			case 24:
			case 25:
				if (node2 != this.end) {
					return;
				}
				break;
			default:
				super.visitChildren(node2);
				return;
			}
		}
		super.visitChildren(node2);
	}

}

/*
 * With TextState.flag at zero, walks a tree and writes into result[0] a '$'-separated path naming
 * the target node. Each type-34 node pushes a counter onto indexStack, and the counter is popped
 * by a type-20 child of that node. Each counted type-129 node increments the innermost counter.
 * When that node is the target, buildPath joins the suffix with the counters. Node types 22 to 25
 * are only descended into when they are the stop node.
 */
package com.zenbenex;

import java.util.Iterator;
import java.util.LinkedList;

import app.core.Node3;

class PathTrackingVisitor extends ProcessingVisitor {
	/**
	 * The innermost counter is first, because counters are added with addFirst.
	 */
	LinkedList<Integer> indexStack;

	final TreeNode3 target;

	/**
	 * Caller-supplied array that receives the path in element 0.
	 */
	final String[] result;

	final String suffix;

	final TreeNode3 stopNode;

	final InnerClassNamer owner;

	PathTrackingVisitor(InnerClassNamer owner, TreeNode3 target, String[] items, String keyHint, TreeNode3 stopNode) {
		this.owner = owner;
		this.target = target;
		result = items;
		suffix = keyHint;
		this.stopNode = stopNode;
		indexStack = new LinkedList<>();
	}

	// prefixes the base name with every index on the stack, each preceded by '$'
	private String buildPath(String path) {
		int f = TextState.flag;
		StringBuffer str = new StringBuffer();

		Iterator iterator = indexStack.iterator();

		for (;;) {
			if (iterator.hasNext()) {
				// Inserting each counter at the front puts the outermost counter first; a stack of
				// [2, 1] with the path "Outer" gives "$2", then "$1$2", then "Outer$1$2".
				str.insert(0, ((Integer) iterator.next()).intValue()).insert(0, '$');
				if (f != 0)
					break;
				if (f == 0) continue;
			}

			str.insert(0, path);
			break;
		}

		return str.toString();
	}

	@Override
	public void visitNode(Node3 node) {
		int f = TextState.flag;
		if (f == 0) {
			if (node.getType() == 129) {
				if (f == 0) {
					if (!InnerClassNamer.isCounted(owner, node))
						return;
					// The first counted node under a type-34 node gets index 1.
					incrementTopIndex();
				}

				if (f == 0) {
					if (target != node) 
						return;
				}

				result[0] = buildPath(suffix);

				if (f == 0)
					return;
			}

			if (f == 0) {
				if (node.getType() == 34) {
					indexStack.addFirst(0);

					if (f == 0)
						return;
				}
			}

			if (f == 0) {
				if (node.getType() != 20) {
					return;
				}
			}
		}

		TreeNode3 parent = ((TreeNode3) node).getParentNode();
		if (f == 0 && parent.getType() == 34) {
			this.indexStack.removeFirst();
		}
	}

	private void incrementTopIndex() {
		// getFirst throws NoSuchElementException on an empty stack, so a counted type-129 node
		// must lie inside a type-34 node.
		int nodeIndex = indexStack.getFirst() + 1;
		indexStack.set(0, nodeIndex);
	}

	@Override
	protected void visitChildren(Node3 node) {
		int f = TextState.flag;
		
		Node3 pm = node;
		if (f == 0) {
			switch (pm.getType()) {
			case 22:
			case 23:
			case 24:
			case 25:
				pm = node;
				break;
			default:
				super.visitChildren(node);
				return;
			}
		}

		// these node types are only descended into for the stop node
		if (pm != stopNode && f == 0)
			return;

		super.visitChildren(node);
	}
}

/*
 * Keeps a node's children in three groups (head, middle and tail) and maps a child to a 1-based
 * position. A node missing from all three groups is looked up in the chain of parent orders.
 */
package com.zenbenex;

import java.util.ArrayList;
import java.util.List;

import app.core.Node3;

class ChildOrder {

	/**
	 * Raw lists of Node3; indexOf finds entries by equality, so a TreeNode3 argument matches only
	 * an entry equal to it.
	 */
	private List middleItems = new ArrayList(), headItems = new ArrayList(), tailItems = new ArrayList();
	private Node3 owner;
	private ChildOrder parent;

	private static final String message = "".intern();

	public ChildOrder(Node3 owner, ChildOrder parent) {
		this.owner = owner;
		this.parent = parent;
	}

	public void addToMiddle(Node3 node) {
		this.middleItems.add(node);
	}

	public void addToHead(Node3 node) {
		this.headItems.add(node);
	}

	public void addToTail(Node3 node) {
		this.tailItems.add(node);
	}

	public void clear() {
		this.tailItems.clear();
		this.middleItems.clear();
		this.headItems.clear();
		// With owner and parent dropped, isOwnedBy no longer matches and indexOf can no longer
		// fall back to a parent.
		this.owner = null;
		this.parent = null;
	}

	/**
	 * 1-based position of the node: head items first, then tail items, then
	 * middle items; otherwise the position known to the parent order.
	 */
	public int indexOf(TreeNode3 node) {
		int depth = StateHolder.depth;
		int index = this.headItems.indexOf(node);
		++index;
		if (index > 0) {
			return index;
		} else {
			try {
				if (depth == 0) {
					index = this.tailItems.indexOf(node);
					++index;
				}

				if (index > 0) {
					// Tail positions continue after the head group; with two head items, the first
					// tail item gets position 3.
					return index + this.headItems.size();
				}

				if (depth == 0) {
					index = this.middleItems.indexOf(node);
					++index;
				}
			} catch (IllegalStateException e) {
				throw e;
			}

			try {
				if (index > 0) {
					// Middle positions come last; with two head and three tail items, the first
					// middle item gets 1 + 2 + 3 = 6.
					return index + this.headItems.size() + this.tailItems.size();
				}

				if (depth == 0) {
					ChildOrder parentOrder = this.parent;
					if (parentOrder != null) {
						// Asks the enclosing order, which either returns its own position or
						// throws in turn.
						int parentIndex = this.parent.indexOf(node);
						if (parentIndex > -1) {
							return parentIndex;
						}
					}
				}

			} catch (IllegalStateException e) {
				throw e;
			}
			// Reached when the node is in no group and no parent resolved it, for example after
			// clear().
			throw new IllegalStateException(message);
		}
	}

	public boolean isOwnedBy(TreeNode3 node) {
		try {
			// The owner is matched against the node's grandparent, not its direct parent.
			if (node.getParentNode().getParentNode() == this.owner) {
				return true;
			}
			return false;
		} catch (IllegalStateException e) {
			throw e;
		}
	}
}

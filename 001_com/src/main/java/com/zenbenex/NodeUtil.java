package com.zenbenex;

import app.core.Node3;

/**
 * Look-ups in the source tree.
 */
final class NodeUtil {

	private NodeUtil() {
	}

	/** The first child of the given type, or null. */
	static TreeNode3 findChild(Node3 node, int type) {
		for (Node3 child = node.getFirstChild(); child != null; child = child.getNext()) {
			if (child.getType() == type) {
				return (TreeNode3) child;
			}
		}
		return null;
	}

	/** The text of a name: a dotted name (type 91) is joined from its two parts. */
	static String nameOf(Node3 node) {
		if (node.getType() != 91) {
			return node.getLabel();
		}
		Node3 left = node.getFirstChild();
		return nameOf(left) + '.' + nameOf(left.getNext());
	}

	/** Roots of type 48 and 28 keep their own end position when children are added. */
	static boolean keepsEndPosition(Node3 node) {
		switch (node.getType()) {
		case 48:
		case 28:
			return true;
		default:
			return false;
		}
	}

	/** Whether the node is a method call (47): a reference just after it is the called name. */
	static boolean isRelevant(TreeNode3 node) {
		return node.getType() == 47;
	}

	/** What a call is made on: its first child. */
	static Node3 getTarget(Node3 call) {
		return call.getFirstChild();
	}

	/** The expression inside parentheses (126), however many. */
	static TreeNode3 unwrap(Node3 node) {
		while (node.getType() == 126) {
			node = node.getFirstChild();
		}
		return (TreeNode3) node;
	}
}

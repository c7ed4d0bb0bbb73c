package com.zenbenex;

/**
 * Look-ups in the source tree for the printers' helpers (PathMatcher).
 */
final class TreeUtil {

	private TreeUtil() {
	}

	/** Whether the node is a statement list that the printers write on the line of what comes before it. */
	static boolean matches(TreeNode3 node, PrintSettings settings) {
		return node.getType() == 35 && !settings.breakBefore;
	}

	/** Whether the node holds other nodes. */
	static boolean isContainer(TreeNode3 node) {
		return node != null && node.getFirstChild() != null;
	}

	/** The number of nodes above the node. */
	static int getDepth(TreeNode3 node) {
		int depth = 0;
		for (TreeNode3 parent = node.getParentNode(); parent != null; parent = parent.getParentNode()) {
			depth++;
		}
		return depth;
	}

	/** The node itself or the nearest node above it whose type is one of the given ones; null if none is. */
	static TreeNode3 findAncestor(TreeNode3 node, int[] types) {
		for (TreeNode3 current = node; current != null; current = current.getParentNode()) {
			for (int i = 0; i < types.length; i++) {
				if (current.getType() == types[i]) {
					return current;
				}
			}
		}
		return null;
	}
}

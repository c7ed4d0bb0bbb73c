package com.zenbenex;

/**
 * The kind of a node that a {@link ComponentState} is made for: its type.
 */
final class InsnUtil {

	private InsnUtil() {
	}

	static int kindOf(TreeNode3 node) {
		return node.getType();
	}
}

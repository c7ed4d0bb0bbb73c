package com.zenbenex;

/**
 * Owner of NodeTracker: tells which anonymous classes of a class body are ordered first and which last. No class of
 * the program makes one.
 */
abstract class TreeVisitor {

	abstract boolean isHead(TreeNode3 node);

	abstract boolean isTail(TreeNode3 node);

	static boolean isHead(TreeVisitor visitor, TreeNode3 node) {
		return visitor.isHead(node);
	}

	static boolean isTail(TreeVisitor visitor, TreeNode3 node) {
		return visitor.isTail(node);
	}
}

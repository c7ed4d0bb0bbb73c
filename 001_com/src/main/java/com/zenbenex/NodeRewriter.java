package com.zenbenex;

/**
 * Owner of NodeChangeListener: finds the node of a rewritten tree that matches a node of the old one. No class of
 * the program makes one.
 */
abstract class NodeRewriter {

	abstract TreeNode3 findMatchingFrom(TreeNode3 node, TreeNode3 newNode);

	abstract boolean isCallOrParenFrom(TreeNode3 node);

	static TreeNode3 findMatchingFrom(NodeRewriter rewriter, TreeNode3 node, TreeNode3 newNode) {
		return rewriter.findMatchingFrom(node, newNode);
	}

	static boolean isCallOrParenFrom(NodeRewriter rewriter, TreeNode3 node) {
		return rewriter.isCallOrParenFrom(node);
	}
}

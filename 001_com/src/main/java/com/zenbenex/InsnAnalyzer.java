package com.zenbenex;

/**
 * Owner of SelectionTracker: tells which references it accepts. No class of the program makes one.
 */
abstract class InsnAnalyzer {

	abstract boolean accepts(TreeNode3 node);

	static boolean accepts(InsnAnalyzer analyzer, TreeNode3 node) {
		return analyzer.accepts(node);
	}
}

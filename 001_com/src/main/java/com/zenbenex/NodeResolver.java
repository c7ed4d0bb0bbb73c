package com.zenbenex;

/**
 * Where a catch or finally clause goes after the block before it: on a line of its own when the settings ask for a
 * line break before a statement's parts.
 */
final class NodeResolver {

	private NodeResolver() {
	}

	static boolean resolve(TreeNode3 node, PrintSettings settings) {
		return settings.breakBefore;
	}
}

package com.zenbenex;

import java.util.Map;

import app.core.Node3;

/**
 * Owner of FindNodeVisitor and ResolveVisitor: finds the node that declares a member, and whether following the
 * members a node refers to leads back to a target. No class of the program makes one.
 */
abstract class NodeComparator {

	abstract Node3 searchNode(TreeNode3 source, MemberInfo member);

	abstract boolean findCycleStartingAt(Node3 start, TreeNode3 target, Map seen);

	static Node3 searchNode(NodeComparator comparator, TreeNode3 source, MemberInfo member) {
		return comparator.searchNode(source, member);
	}

	static boolean findCycleStartingAt(NodeComparator comparator, Node3 start, TreeNode3 target, Map seen) {
		return comparator.findCycleStartingAt(start, target, seen);
	}
}

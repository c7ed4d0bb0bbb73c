package com.zenbenex;

import app.core.Node3;

/**
 * Counts the anonymous classes of a tree for PathTrackingVisitor and StackDepthTracker: a 'new' (129) counts when it
 * has a class body (34).
 */
class InnerClassNamer {

	static boolean isCounted(InnerClassNamer namer, Node3 node) {
		return NodeUtil.findChild(node, 34) != null;
	}
}

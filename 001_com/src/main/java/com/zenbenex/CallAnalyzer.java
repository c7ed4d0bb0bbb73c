package com.zenbenex;

import app.core.Node3;

/**
 * Owner of ArgumentCounter: tells which nodes count as a use of the declaration it counts. No class of the program
 * makes one.
 */
abstract class CallAnalyzer {

	abstract boolean isCandidate(Node3 node);

	static boolean isCandidate(CallAnalyzer analyzer, Node3 node) {
		return analyzer.isCandidate(node);
	}
}

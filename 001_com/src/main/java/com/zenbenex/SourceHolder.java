package com.zenbenex;

import app.core.Node3;

/**
 * Owner of MemberVisitor and ForwardingListener2: takes the nodes they report, with a text and the source or state
 * it holds. No class of the program makes one.
 */
abstract class SourceHolder {
	Object source;
	Object state;

	abstract void emit(Node3 node, String text, Object source);

	abstract void report(Node3 node, String text, Object state);

	static Object getSource(SourceHolder holder) {
		return holder.source;
	}

	static Object stateOf(SourceHolder holder) {
		return holder.state;
	}
}

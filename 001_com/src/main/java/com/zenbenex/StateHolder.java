package com.zenbenex;

import java.util.ArrayList;
import java.util.List;

import app.core.Node3;

/**
 * An obfuscator's flag (static, left at 0), and what PendingEventFilter placed on a node: the pending items that
 * stand at it, in order.
 */
public class StateHolder {
	public static int depth;

	final Node3 node;
	final List events = new ArrayList();

	StateHolder(Node3 node) {
		this.node = node;
	}

	void recordEvent(PendingItem item) {
		events.add(item);
	}
}

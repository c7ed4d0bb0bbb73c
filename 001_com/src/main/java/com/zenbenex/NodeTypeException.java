package com.zenbenex;

import app.core.Node3;

/**
 * A node whose type no printer handles (see {@link Dispatch#resolveType}).
 */
public class NodeTypeException extends RuntimeException {
	/** The node. */
	final Node3 node;

	public NodeTypeException(String message, Node3 node) {
		super(message);
		this.node = node;
	}
}

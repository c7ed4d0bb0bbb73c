package com.zenbenex;

import app.core.Node3;

/**
 * The state of the printers of one WriteContext, which Dispatch.resolveType reads when it picks a printer.
 */
final class NodeState {
	/** Every node's printer is NoOpVisitor.NO_OP while this is set. */
	boolean noOp;
	/** How deep the class bodies being written are nested. */
	int nesting;
	/** The node being written. */
	Node3 current;
	/** Declarations are written without their modifiers, with their bodies' members only. */
	boolean signatureOnly;
	/** The variable declaration written last ends with a comma: the next one continues it. */
	boolean continued;
	/** The class being written is nested in another. */
	boolean nested;
	/** The name of the class being written, when the name check applies to it. */
	String pendingName;
	/** A method's layout was changed (reset once the method is written). */
	boolean dirty;
	boolean wrapped;
	final WriteContext owner;

	NodeState(WriteContext owner) {
		this.owner = owner;
	}
}

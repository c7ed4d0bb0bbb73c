/*
 * Callback applied to one Node3 at a time, which may abort with VisitException.
 */
package com.zenbenex;

import app.core.Node3;

public interface NodeVisitor {
	void handle(Node3 node) throws VisitException;
}

/*
 * Tree node whose user object is a DiagnosticRecord and which also carries a fixed Kind2 value,
 * returned by getData.
 */
package com.zenbenex;

import javax.swing.tree.DefaultMutableTreeNode;

public class DataTreeNode extends DefaultMutableTreeNode {
	private final Kind2 data;

	public DataTreeNode(DiagnosticRecord node, Kind2 data) {
		super(node);
		this.data = data;
	}

	public Kind2 getData() {
		return this.data;
	}
}

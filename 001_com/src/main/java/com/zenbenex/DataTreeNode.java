package com.zenbenex;

import javax.swing.tree.DefaultMutableTreeNode;

public class DataTreeNode extends DefaultMutableTreeNode {
	private final NodePayload data;

	public DataTreeNode(DiagnosticRecord node, NodePayload data) {
		super(node);
		this.data = data;
	}

	public NodePayload getData() {
		return this.data;
	}
}

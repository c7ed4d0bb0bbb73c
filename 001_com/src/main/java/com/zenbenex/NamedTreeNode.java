package com.zenbenex;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A tree node that shows a display text and carries a key apart from its
 * user object.
 */
class NamedTreeNode extends DefaultMutableTreeNode {
	private String text;

	private String key;
	public NamedTreeNode(String visible, 
		String internal, 
		String key) {
		super(internal);
		this.text = visible;

		this.key = key;
	}

	// Shows the display text
	@Override
	public String toString() {
		return text;
	}

	static String getKey(NamedTreeNode node) {
		return node.key;
	}
}

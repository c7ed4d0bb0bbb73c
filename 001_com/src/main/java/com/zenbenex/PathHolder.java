package com.zenbenex;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of the settings tree: it holds the look-up of its page.
 */
class PathHolder extends DefaultMutableTreeNode {

	PathHolder(TypeLookup lookup) {
		super(lookup);
	}

	TypeLookup getLookup() {
		return (TypeLookup) getUserObject();
	}
}

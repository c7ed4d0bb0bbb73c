package com.zenbenex;

/**
 * The action of a tree node of a {@link TreeExplorer}, which selects a node (NodeSelector) and moves the mouse to
 * the explorer's point (MouseMover). The action is in no file: only the explorer that its parts use is here.
 */
class TreeNodeActionListener {
	final TreeExplorer explorer;

	TreeNodeActionListener(TreeExplorer explorer) {
		this.explorer = explorer;
	}
}

package com.zenbenex;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * A toolbar action of the messages view that works on its tree and then shows the path it ends at.
 */
abstract class TreeScroller extends BackgroundWindowAction {
	protected JTree tree;
	private final boolean autoScroll;

	TreeScroller(JTree tree, boolean autoScroll) {
		this.tree = tree;
		this.autoScroll = autoScroll;
	}

	/** Scrolls the tree so that the path shows. */
	protected void scrollToPath(TreePath path) {
		tree.scrollPathToVisible(path);
	}

	/** Selects the node on the event thread, and scrolls to it if the action scrolls; nothing for null. */
	protected void selectNode(DataTreeNode node) {
		if (node == null) {
			return;
		}
		final TreePath path = new TreePath(node.getPath());
		GuiThreads.invokeLater(() -> {
			tree.setSelectionPath(path);
			if (autoScroll) {
				scrollToPath(path);
			}
		});
	}
}

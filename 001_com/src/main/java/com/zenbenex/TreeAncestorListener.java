package com.zenbenex;

import java.awt.event.MouseListener;

import javax.swing.JTree;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Keeps a tree's check boxes ({@link TableController}) answering the mouse and the key while the tree is shown, as
 * {@link TableAncestorListener} does for a table.
 */
class TreeAncestorListener implements AncestorListener {
	final TableController owner;
	final JTree tree;
	final MouseListener listener;

	TreeAncestorListener(TableController owner, JTree tree, MouseListener listener) {
		this.owner = owner;
		this.tree = tree;
		this.listener = listener;
	}

	@Override
	public void ancestorAdded(AncestorEvent event) {
		// the renderer added it already if it drew the tree before it showed (as a window's pack does)
		tree.removeMouseListener(listener);
		tree.addMouseListener(listener);
		TableController.bindTreeFor(owner, tree);
	}

	@Override
	public void ancestorMoved(AncestorEvent event) {
	}

	@Override
	public void ancestorRemoved(AncestorEvent event) {
		tree.removeMouseListener(listener);
		TableController.unbindFor(owner, tree);
	}
}

/*
 * Waits for the tree to be added under an ancestor, then passes the tree and its enclosing window
 * to TreeWindowSupport.install, once.
 */
package com.zenbenex;

import java.awt.Window;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class TreeAncestorListener2 implements AncestorListener {
	
	TreeAncestorListener2(TreeHost paramTreeHost, JTree paramjTree) {
		owner = paramTreeHost;
		tree = paramjTree;
	}

	@Override
	public void ancestorAdded(AncestorEvent event) {
		// The listener removes itself first, so the install runs on the first ancestor event only.
		tree.removeAncestorListener(this);
		Window ancestoredWindow = SwingUtilities.getWindowAncestor(tree);
		TreeWindowSupport.install(tree, ancestoredWindow);
	}

	@Override
	public void ancestorMoved(AncestorEvent event) {}

	@Override
	public void ancestorRemoved(AncestorEvent event) {}

	final JTree tree;
	final TreeHost owner;
}

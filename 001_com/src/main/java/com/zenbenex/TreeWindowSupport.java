package com.zenbenex;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JTree;

/**
 * Repaints a tree when its window is activated or deactivated, so that its selected rows take the colours of a
 * window that has the focus or not. TreeAncestorListener2 installs it once the tree is in a window.
 */
final class TreeWindowSupport extends WindowAdapter {
	private final JTree tree;

	private TreeWindowSupport(JTree tree) {
		this.tree = tree;
	}

	static void install(JTree tree, Window window) {
		window.addWindowListener(new TreeWindowSupport(tree));
	}

	@Override
	public void windowActivated(WindowEvent e) {
		tree.repaint();
	}

	@Override
	public void windowDeactivated(WindowEvent e) {
		tree.repaint();
	}
}

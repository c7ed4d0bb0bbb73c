package com.zenbenex;

import java.awt.Color;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Gives a tree's selection one color while the tree's window has the focus, another while it has not (Path).
 */
class FocusHighlighter implements WindowFocusListener {

	private final JTree tree;
	private final Color focused;
	private final Color unfocused;

	FocusHighlighter(JTree tree, Color focused, Color unfocused) {
		this.tree = tree;
		this.focused = focused;
		this.unfocused = unfocused;
	}

	@Override
	public void windowGainedFocus(WindowEvent e) {
		setSelectionColor(focused);
	}

	@Override
	public void windowLostFocus(WindowEvent e) {
		setSelectionColor(unfocused);
	}

	private void setSelectionColor(Color color) {
		if (tree.getCellRenderer() instanceof DefaultTreeCellRenderer) {
			((DefaultTreeCellRenderer) tree.getCellRenderer()).setBackgroundSelectionColor(color);
			tree.repaint();
		}
	}
}

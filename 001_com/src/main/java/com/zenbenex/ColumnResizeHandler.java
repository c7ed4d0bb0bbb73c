/*
 * Moves a split pane's divider by how far the pointer has travelled sideways since the press;
 * mousePressed must run first to record the start point and divider location.
 */
package com.zenbenex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JSplitPane;

/**
 * Moves a split pane's divider while its grip bar ({@link SplitDividerComponent}) is dragged sideways.
 */
class ColumnResizeHandler extends MouseAdapter {
	private final SplitDividerComponent bar;
	private int startX;
	private int startLocation;

	ColumnResizeHandler(SplitDividerComponent bar) {
		this.bar = bar;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		startX = e.getXOnScreen();
		startLocation = splitPane().getDividerLocation();
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		// Screen x is used because the grip bar itself moves with the divider; example: press at
		// 500 with divider 200, drag to 530, divider 230.
		splitPane().setDividerLocation(startLocation + e.getXOnScreen() - startX);
	}

	private JSplitPane splitPane() {
		return bar.getDivider().getBasicSplitPaneUI().getSplitPane();
	}
}

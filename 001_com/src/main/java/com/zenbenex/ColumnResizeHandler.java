package com.zenbenex;

import java.awt.event.MouseEvent;

import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;

/**
 * Drags the split pane's divider with a {@link SplitDividerComponent}, which ends at the divider: the divider keeps
 * the distance it had from the pointer at the press.
 */
class ColumnResizeHandler extends MouseInputAdapter {

	private final SplitDividerComponent owner;
	private int distance;

	ColumnResizeHandler(SplitDividerComponent owner, RefresherAccess access) {
		this.owner = owner;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		distance = owner.getWidth() - e.getX();
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		JSplitPane split = owner.getDivider().getBasicSplitPaneUI().getSplitPane();
		split.setDividerLocation(SwingUtilities.convertPoint(owner, e.getPoint(), split).x + distance);
	}
}

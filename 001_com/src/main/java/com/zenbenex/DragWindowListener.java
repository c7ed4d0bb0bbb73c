package com.zenbenex;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.SwingUtilities;

/**
 * Moves the window of a {@link WindowDragHandler} with the mouse, keeping the offset that DragHandler took at the
 * press.
 */
class DragWindowListener extends MouseMotionAdapter {
	final WindowDragHandler owner;

	DragWindowListener(WindowDragHandler owner) {
		this.owner = owner;
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		Point point = new Point(e.getPoint());
		SwingUtilities.convertPointToScreen(point, WindowDragHandler.getComponent(owner));
		WindowDragHandler.getWindow(owner).setLocation(point.x - WindowDragHandler.getOffsetX(owner),
				point.y - WindowDragHandler.getOffsetY(owner));
	}
}

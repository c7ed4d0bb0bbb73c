package com.zenbenex;

import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Point;

/**
 * Draws the border of a {@link StyledCanvas} in its foreground colour.
 */
class CanvasPainter implements PaintListener
{
	final StyledCanvas canvas;

	CanvasPainter(StyledCanvas canvas)
	{
		this.canvas = canvas;
	}

	public void paintControl(PaintEvent event)
	{
		Point size = canvas.getSize();
		event.gc.setForeground(canvas.getForeground());
		event.gc.drawRectangle(0, 0, size.x - 1, size.y - 1);
	}
}

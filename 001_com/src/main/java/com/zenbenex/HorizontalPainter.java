/*
 * An SWT paint listener that draws a one-pixel line in its color along the canvas's top row,
 * reading the width at each paint.
 */
package com.zenbenex;

import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;

class HorizontalPainter implements PaintListener
{
	final Color color;

	final SwatchCanvas host;

	HorizontalPainter(final SwatchCanvas host, final Color color)
	{
		this.host = host;
		this.color = color;
	}

	public void paintControl(PaintEvent event)
	{
		event.gc.setForeground(this.color);
		event.gc.drawLine(0, 0, this.host.getSize().x, 0);
	}
}

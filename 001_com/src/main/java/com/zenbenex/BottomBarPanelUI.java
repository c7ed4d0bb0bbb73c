/*
 * Swing panel UI delegate that fixes the panel at 41 pixels high. After the normal panel painting,
 * it draws a one-pixel separator line across the top of the bottom 41-pixel band and fills the
 * area below that line with the system control colour.
 */
package com.zenbenex;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.SystemColor;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicPanelUI;

public class BottomBarPanelUI extends BasicPanelUI
{
	private static final Color separatorColor = new Color(223, 223, 223);

	@Override
	public void installUI(final JComponent component)
	{
		super.installUI(component);

		// Minimum, maximum and preferred sizes all share the 41-pixel height, which matches the
		// separator row plus the 40-pixel fill in paint.
		component.setMaximumSize(new Dimension(100, 41));
		component.setMinimumSize(new Dimension(100, 41));
		component.setPreferredSize(new Dimension(100, 41));
	}

	@Override
	public void paint(final Graphics graphics, final JComponent component)
	{
		final int mode = UiFlags.mode;

		super.paint(graphics, component);

		final int componentwtdth = component.getWidth();
		final int componentheight = component.getHeight();

		// The caller's colour is saved here and restored at the end, so later drawing with the
		// same Graphics keeps its colour.
		final Color c = graphics.getColor();

		graphics.setColor(BottomBarPanelUI.separatorColor);
		// With a height of 41, the line lands at y = 0 and the fill starts at y = 1.
		graphics.drawLine(0, componentheight - 41, componentwtdth, componentheight - 41);

		graphics.setColor(SystemColor.control);
		graphics.fillRect(0, componentheight - 40, componentwtdth, componentheight);

		graphics.setColor(c);

		if (mode != 0)
		{
			UiFlags.counter++;
		}
	}
}

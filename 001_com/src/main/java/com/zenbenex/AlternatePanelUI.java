package com.zenbenex;

import java.awt.Graphics;
import java.awt.SystemColor;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicPanelUI;

/**
 * The look of a {@link LayoutPanel} where {@link BottomBarPanelUI} is not used: the panel's own background under a
 * separator line.
 */
class AlternatePanelUI extends BasicPanelUI
{
	@Override
	public void paint(final Graphics graphics, final JComponent component)
	{
		super.paint(graphics, component);
		graphics.setColor(SystemColor.controlShadow);
		graphics.drawLine(0, 0, component.getWidth(), 0);
	}
}

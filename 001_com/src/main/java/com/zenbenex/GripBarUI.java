package com.zenbenex;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Paints a {@link SplitDividerComponent}: the grip at its right end that drags the split pane's divider, a column
 * of dots.
 */
class GripBarUI extends ComponentUI {

	protected Color getGripColor() {
		return Color.GRAY;
	}

	@Override
	public void paint(Graphics g, JComponent c) {
		g.setColor(getGripColor());
		for (int y = 5; y < c.getHeight() - 4; y += 4) {
			g.fillRect(c.getWidth() - 6, y, 2, 2);
		}
	}
}

package com.zenbenex;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * The look of a split pane's grip bar ({@link SplitDividerComponent}) on a light palette: a gradient, a line at its
 * bottom and a grip of three dots in its middle.
 */
class GripBarUI extends ComponentUI {
	private final Color top;
	private final Color bottom;
	private final Color line;

	GripBarUI() {
		this(new Color(246, 246, 246), new Color(225, 225, 225), new Color(170, 170, 170));
	}

	GripBarUI(Color top, Color bottom, Color line) {
		this.top = top;
		this.bottom = bottom;
		this.line = line;
	}

	@Override
	public void paint(Graphics g, JComponent c) {
		Graphics2D g2 = (Graphics2D) g;
		int width = c.getWidth();
		int height = c.getHeight();
		g2.setPaint(new GradientPaint(0, 0, top, 0, height, bottom));
		g2.fillRect(0, 0, width, height);
		g2.setColor(line);
		g2.drawLine(0, height - 1, width, height - 1);
		for (int i = 0; i < 3; i++) {
			g2.fillRect(width / 2 - 4 + i * 3, height / 2 - 1, 2, 2);
		}
	}
}

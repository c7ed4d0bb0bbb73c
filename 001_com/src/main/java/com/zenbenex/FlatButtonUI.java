/*
 * Flat Swing button look: no border, transparent, a bold font of at least 12 points, a dark
 * one-pixel line at the right edge and a grey fill while pressed.
 */
package com.zenbenex;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

public class FlatButtonUI extends BasicButtonUI {
	private static final Color BORDER_COLOR = new Color(70, 70, 70);

	public void paint(final Graphics graphics, final JComponent component) {
		int height = component.getHeight() - 1;
		graphics.setColor(BORDER_COLOR);
		graphics.fillRect(component.getWidth() - 2, 1, 1, height);
		super.paint(graphics, component);
	}

	protected void installDefaults(final AbstractButton button) {
		super.installDefaults(button);
		button.setBorder(null);
		button.setOpaque(false);
		button.setPreferredSize(new Dimension(30, 22));
		button.setFont(button.getFont().deriveFont(1));
		// With the fixed-size flag set the size is always 12; otherwise only fonts below 12 points
		// are raised.
		if (Flags.fixedFontSize || button.getFont().getSize() < 12) {
			button.setFont(button.getFont().deriveFont(12.0F));
		}

	}

	/**
	 * The previous colour and the opaque and fill settings are restored after the fill, so later
	 * painting is unaffected.
	 */
	protected void paintButtonPressed(final Graphics graphics, final AbstractButton button) {
		button.setOpaque(true);
		button.setContentAreaFilled(true);
		Color color = graphics.getColor();
		graphics.setColor(new Color(160, 160, 160));
		graphics.fillRect(0, 0, button.getWidth() - 1, button.getHeight());
		graphics.setColor(color);
		button.setContentAreaFilled(false);
		button.setOpaque(false);
	}
}

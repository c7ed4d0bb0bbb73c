/*
 * Renders table header cells as a transparent label over a cached one-pixel-wide gradient image
 * stretched to the cell, with a grey line along the bottom. When Config.flag is false, the
 * renderer copies the table's font and enabled state, shows null values as empty text and gives
 * each column except the last a right-hand separator. paint rebuilds the gradient only when the
 * height changes, draws it and the line, then lets JLabel draw the text on top.
 */
package com.zenbenex;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

class HeaderCellRenderer extends JLabel implements TableCellRenderer {

	private static final Color borderColor = new Color(191, 191, 191);
	private static final Color fillColor = new Color(203, 203, 203);

	private static final Border emptyBorder = BorderFactory.createEmptyBorder(2, 2, 2, 2);
	/**
	 * A one-pixel right matte line in fillColor, with the same two-pixel padding as emptyBorder
	 * inside it.
	 */
	private static final Border separatorBorder = BorderFactory.createCompoundBorder(
	        BorderFactory.createMatteBorder(0, 0, 0, 1, fillColor),
	        BorderFactory.createEmptyBorder(2, 2, 2, 2));

	/**
	 * Null until the first paint; its height is compared with the component's to decide whether to
	 * rebuild it.
	 */
	private BufferedImage gradientImage;

	public HeaderCellRenderer() {
		// Not opaque, so JLabel does not fill its background over the gradient drawn in paint.
		setOpaque(false);
		setBorder(emptyBorder);
	}

	public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
	        final boolean hasFocus, final int row, final int column) {
		boolean flag = Config.flag;
		setFont(table.getFont());
		setEnabled(table.isEnabled());
		if (!flag) {
			setCellText(value);
			if (column != table.getColumnCount() - 1) {
				setBorder(separatorBorder);
				if (!flag)
					return this;
			}
		}
		setBorder(emptyBorder);
		return this;
	}

	public void paint(Graphics g) {
		// draw the header background gradient
		drawHeaderGradient(this);
		Graphics2D g2d = (Graphics2D) g;
		// Stretches the one-pixel-wide image across the full width and height.
		g2d.drawImage(gradientImage, 0, 0, getWidth(), getHeight(), null);

		g2d.setColor(borderColor);

		// Shifting up one pixel puts the line drawn at getHeight() on the last visible row; the
		// shift also raises the text that super.paint draws.
		g2d.translate(0, -1);

		g2d.drawLine(0, getHeight(), getWidth(), getHeight());

		super.paint(g2d);
	}

	private void setCellText(Object value) {
		Object o = value;
		String displayValue = null;
		boolean flag = Config.flag;
		if (!flag) {
			if (o==null) 
				displayValue = "";
			else 
			 	displayValue = value.toString();
		} else {
			displayValue = value.toString();
		}
		setText(displayValue);
	}

	private void drawHeaderGradient(final JComponent component) {

		// see if the gradient has already been created
		boolean flag = Config.flag;
		BufferedImage image = this.gradientImage;
		if (!flag) {
			if (image != null && component.getHeight() == this.gradientImage.getHeight()) {
				return;
			}

			this.gradientImage = GraphicsUtil.createImage(1, component.getHeight());
			image = this.gradientImage;
		}

		final Graphics2D g2 = (Graphics2D) image.getGraphics();

		g2.translate(0, -1);

		// fill background with white
		g2.setColor(Color.WHITE);
		g2.fillRect(0, 0, getWidth(), getHeight());

		// The gradient is cyclic and anchored at the image origin, not at the band, so its colours
		// repeat rather than clamp across the six rows.
		final GradientPaint topHalf = new GradientPaint(0f, 0f, new Color(250, 250, 250), 1f, 6f, new Color(243, 243,
		        243), true);
		g2.setPaint(topHalf);
		// For height 20, the upper band covers rows 5 to 10, the divider is row 10 and the lower
		// band covers rows 11 to 16, all one row higher after the translate; the other rows stay
		// white.
		g2.fillRect(0, component.getHeight() / 2 - 5, 1, 6);

		// dividing line in the middle
		g2.setColor(new Color(238, 238, 238));
		g2.drawLine(0, component.getHeight() / 2, 1, component.getHeight() / 2);

		final GradientPaint bottomHalf = new GradientPaint(0f, 0f, new Color(242, 242, 242), 1f, 6f, new Color(254,
		        254, 254), true);
		g2.setPaint(bottomHalf);
		g2.fillRect(0, component.getHeight() / 2 + 1, 1, 6);

		// Releases the graphics context obtained from getGraphics.
		g2.dispose();

	}

}

/*
 * Paints a tabbed pane from cached one-pixel-wide gradient images stretched to size, plus a
 * vertical separator at the right edge of each tab rectangle. paint refreshes the header strip,
 * draws it over the tab area, draws the separators and then defers to the superclass.
 * createTopImage and createBottomImage build the tab images the same way. Each image is reused
 * while its height matches the component's, unless Toggle.globalFlag forces a rebuild.
 */
package com.zenbenex;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

public class GradientTabbedPaneUI extends GradientTabbedPaneUI2 {

	
	@Override
	public void paint(Graphics g, JComponent c) {
		boolean ex =Toggle.globalFlag; 
		createHeaderImage(c);
		Graphics2D g2d = (Graphics2D) g;
		g2d.drawImage(headerImage, 0, 0, 
			c.getWidth(), calculateTabAreaHeight(
				tabPane.getTabPlacement(), 
				runCount, maxTabHeight), null);
		
		g2d.setPaint(lineGradient);
		// Separators run from y 0 to two pixels above each tab's bottom; with globalFlag set, only
		// the first is drawn and the superclass paint is skipped.
		for (int i = 0; i < rects.length; ++i) { 
			g2d.drawLine(
				rects[i].x + rects[i].width, 
				0, 
				rects[i].x + rects[i].width, 
				rects[i].height - 2);
			if (ex) {
				return;
			}
		} 
		g2d.setPaint(null);
		super.paint(g2d, c);
	}

	
	@Override
	protected void createHeaderImage(JComponent c) {
		// On the first call the height is 21 pixels times the toolkit scale, e.g. 1.5 gives 31.
		// Later calls keep the image when the component height equals its height. Otherwise they
		// rebuild at the scaled 21, or at the component height when globalFlag is set.
		int height = 0;
		if (headerImage == null) {
			height = (int) (21*GraphicsUtil.getScale(c.getToolkit()));
		} else {
			height = c.getHeight();
			if (Toggle.globalFlag) {
			} else {
				if (height == headerImage.getHeight()) {
					return;
				}
				height = (int) (21*GraphicsUtil.getScale(c.getToolkit()));
			}
		}
		final int h = height; 
		headerImage = GraphicsUtil.createImage(1, h);
		GradientPaint paint = new GradientPaint(
			0, 0, new Color(0xfc, 0xfc, 0xfc),
			0, h - 1, new Color(0xe2, 0xe2, 0xe2), true);
		Graphics2D g2d = (Graphics2D) headerImage.getGraphics();
		g2d.setPaint(paint);
		// The gradient fills rows 0 to h - 2, and the last row becomes a darker grey line.
		g2d.fillRect(0, 0, 1, h - 1);
		g2d.setColor(new Color(0xaa, 0xaa, 0xaa));
		g2d.fillRect(0, h - 1, 1, h);
		g2d.dispose();
	}

	
	@Override
	protected void createTopImage(JComponent c) {
		if (Toggle.globalFlag) {
		} else {
			if (topImage != null) {
				if (c.getHeight() == topImage.getHeight()) {
					return;
				}
			}
		}
		// The image is maxTabHeight - 1 tall, so the early return fires only when the component
		// height equals exactly that.
		topImage = GraphicsUtil.createImage(1, maxTabHeight - 1);
		GradientPaint paint = new GradientPaint(
			0, 0, new Color(0xe8, 0xe8, 0xe8),
			0, maxTabHeight - 1, new Color(0xd0, 0xd0, 0xd0), true);
		Graphics2D g2d = (Graphics2D) topImage.getGraphics();
		g2d.setPaint(paint);
		g2d.fillRect(0, 0, 1, maxTabHeight - 1);
		g2d.dispose();
	}

	
	@Override
	protected void createBottomImage(JComponent c) {
		if (Toggle.globalFlag) {
		} else {
			if (bottomImage != null) {
				if (c.getHeight() == bottomImage.getHeight()) {
					return;
				}
			}
		}
		// Same reuse rule as the top image, with the gradient running from darker to lighter
		// instead.
		bottomImage = GraphicsUtil.createImage(1, maxTabHeight - 1);
		GradientPaint paint = new GradientPaint(
			0, 0, new Color(0xd8, 0xd8, 0xd8),
			0, maxTabHeight - 1, new Color(0xea, 0xea, 0xea), true);
		Graphics2D g2d = (Graphics2D) bottomImage.getGraphics();
		g2d.setPaint(paint);
		g2d.fillRect(0, 0, 1, maxTabHeight - 1);
		g2d.dispose();
	}

	
	/**
	 * The gradient is cyclic, so the shade repeats past y 20 on taller tabs.
	 */
	private final GradientPaint lineGradient = new GradientPaint(
		0, 1, new Color(0xbe, 0xbe, 0xbe),
		0, 20, new Color(0xd1, 0xd1, 0xd1), true);

	
}

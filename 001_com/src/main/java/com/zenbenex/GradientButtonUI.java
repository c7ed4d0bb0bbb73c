/*
 * Swing button look that paints a cached strip, one pixel wide, of a vertical gradient, stretched
 * across the button beneath the usual text and icon. The strip is rebuilt lazily from paint, and
 * buttons get no border and a fixed scaled height.
 */
package com.zenbenex;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

public class GradientButtonUI extends BasicButtonUI
{
    /**
     * Cached strip that is 1 pixel wide and as tall as the height it was last built for. It is
     * shared by every paint of this UI instance.
     */
    protected BufferedImage backgroundImage;
    /**
     * Unscaled height in pixels. It is multiplied by the toolkit scale and truncated; for example,
     * a scale of 1.5 gives 31.
     */
    protected static final int BUTTON_HEIGHT = 21;
    
    @Override
    public void paint(final Graphics graphics, final JComponent c) {
        final Insets insets = c.getInsets();
        this.ensureBackgroundImage(c);
        ((Graphics2D)graphics).drawImage(this.backgroundImage, insets.left, insets.top, c.getWidth() - insets.right - insets.left, c.getHeight(), null);
        // The superclass paints after the background so that text and icon appear on top of the
        // strip.
        super.paint(graphics, c);
    }
    
    void ensureBackgroundImage(final JComponent component) {
        int buttonHeight;
        if (this.backgroundImage != null) {
            // With Toggle.globalFlag set, the strip is rebuilt at the component's current height
            // on every paint.
            buttonHeight = component.getHeight();
            if (!Toggle.globalFlag) {
                if (buttonHeight == this.backgroundImage.getHeight()) {
                    return;
                }
                // On a height mismatch, the rebuild uses the scaled default height rather than the
                // component height. A component of any other height therefore fails the check
                // again on the next paint.
                buttonHeight = (int)(21.0f * GraphicsUtil.getScale(component.getToolkit()));
            }
        }
        else {
            buttonHeight = (int)(21.0f * GraphicsUtil.getScale(component.getToolkit()));
        }
        final int n = buttonHeight;
        this.backgroundImage = GraphicsUtil.createImage(1, n);
        // The gradient runs from near white at the top to light grey at row n-1. The cyclic flag
        // repeats the gradient beyond that range.
        final GradientPaint paint = new GradientPaint(0.0f, 0.0f, new Color(252, 252, 252), 0.0f, n - 1, new Color(226, 226, 226), true);
        final Graphics2D graphics2D = (Graphics2D)this.backgroundImage.getGraphics();
        graphics2D.setPaint(paint);
        // Every row except the last gets the gradient. The last row is filled solid mid grey as a
        // bottom edge; the oversized rectangle is clipped to the image.
        graphics2D.fillRect(0, 0, 1, n - 1);
        graphics2D.setColor(new Color(170, 170, 170));
        graphics2D.fillRect(0, n - 1, 1, n);
        graphics2D.dispose();
    }
    
    @Override
    protected void installDefaults(final AbstractButton btn) {
        super.installDefaults(btn);
        btn.setBorder(null);
        // The preferred width of 100 is fixed, and only the height follows the display scale.
        btn.setPreferredSize(new Dimension(100, (int)(21.0f * GraphicsUtil.getScale(btn.getToolkit()))));
    }
    
    @Override
    protected void paintText(final Graphics graphics, final JComponent component, final Rectangle textRect, final String text) {
        // Antialiasing is switched on just before the superclass draws the label text.
        GraphicsUtil.enableAntialiasing(graphics);
        super.paintText(graphics, component, textRect, text);
    }
}

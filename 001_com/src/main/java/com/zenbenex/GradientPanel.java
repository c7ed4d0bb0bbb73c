/*
 * Paints a vertical gradient from white to light grey behind the panel's normal painting. Each
 * paint call first runs updateGradient, which keeps a one-pixel-wide image as tall as the panel.
 * paint then stretches that strip across the full width and finally calls JPanel's own painting on
 * top of it. The cached strip is the only state, and it persists between paints.
 */
package com.zenbenex;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

class GradientPanel extends JPanel {

    final ExportPanel owner;
    private BufferedImage gradientImage;

    GradientPanel(ExportPanel owner) {
        super();
        this.owner = owner;
    }

    private void updateGradient() {
        int flags = com.zenbenex.BuildFlags.mode;
        // The one-pixel-wide strip is rebuilt only when missing or when the height changed.
        if (flags == 0 && this.gradientImage != null && getHeight() == this.gradientImage.getHeight()) {
            return;
        }
        this.gradientImage = GraphicsUtil.
                createImage(1, getHeight());

        // The paint runs from y 0 to the full height and is cyclic, so within the strip the colour
        // goes once from white to (230, 230, 230).
        GradientPaint paint = new GradientPaint(0f, 0f, Color.WHITE, 0f, getHeight(),
                new Color(230, 230, 230), true);

        Graphics2D gradient = (Graphics2D) gradientImage.getGraphics();
        gradient.setPaint(paint);
        gradient.fillRect(0, 0, 1, getHeight());
        gradient.dispose();
    }

    @Override
    public void paint(Graphics g) {
        updateGradient();

        Graphics2D g2d = (Graphics2D) g;

        // The colour varies only down the strip, so scaling one column to getWidth() columns gives
        // the same gradient across the whole panel.
        g2d.drawImage(gradientImage, 0, 0, getWidth(), getHeight(), null);

        // The strip is drawn before super.paint, so whatever the normal panel painting draws lands
        // on top of it.
        super.paint(g2d);
    }
}

/*
 * Supplies a Swing border that paints nothing and whose four insets are recomputed on each
 * request. Each side's Alignment2 is converted with pixels for the bordered component, so the
 * insets follow that component.
 */
package app.core;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

/** An empty border whose widths are sizes converted to pixels for the bordered component. */
final class UnitBorder implements Border {

    private final Alignment2 top;

    private final Alignment2 left;

    private final Alignment2 bottom;

    private final Alignment2 right;

    /**
     * The fifth argument is not stored.
     */
    UnitBorder(Alignment2 top, Alignment2 left, Alignment2 bottom, Alignment2 right, Object unused) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
    }

    @Override
    public Insets getBorderInsets(Component c) {
        // Insets takes its sides in the order top, left, bottom, right.
        return new Insets(top.pixels(c), left.pixels(c), bottom.pixels(c), right.pixels(c));
    }

    @Override
    public boolean isBorderOpaque() {
        // Nothing is painted, so the area under the border is left to show through.
        return false;
    }
}

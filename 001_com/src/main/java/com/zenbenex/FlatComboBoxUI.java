/*
 * Restyles the Windows combo box look. The combo gets an empty one-pixel border, and items are
 * drawn by a separate renderer. For editable combos, the standard paint runs first and then a few
 * corner pixels are redrawn in fixed colors.
 */
package com.zenbenex;

import com.sun.java.swing.plaf.windows.WindowsComboBoxUI;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.ListCellRenderer;

public class FlatComboBoxUI extends WindowsComboBoxUI {

    private static final Color borderColor = new Color(223, 224, 226);
    private static final Color highlightColor = new Color(233, 236, 240);
    private static final Color backgroundColor = new Color(244, 244, 247);
    
    @Override
    public void paint(Graphics g, JComponent c) {
        super.paint(g, c);
        // Non-editable combos keep the stock painting; only editable ones get the corner pixels.
        if (!comboBox.isEditable()) return;
        int width = c.getWidth();
        int height = c.getHeight();
        Color old = g.getColor();
        g.setColor(borderColor);
        // A drawLine with equal endpoints sets a single pixel. The two top corners take the border
        // color and the two bottom corners take the background color.
        g.drawLine(0, 0, 0, 0);
        g.drawLine(width - 1, 0, width - 1, 0);
        g.setColor(backgroundColor);
        g.drawLine(0, height - 1, 0, height - 1);
        g.drawLine(width - 1, height - 1, width - 1, height - 1);
        // Disabled combos skip the highlight pixels, which sit one pixel diagonally inside each
        // corner.
        if (comboBox.isEnabled()) {
            g.setColor(highlightColor);
            g.drawLine(1, 1, 1, 1);
            g.drawLine(width - 2, 1, width - 2, 1);
            g.drawLine(1, height - 2, 1, height - 2);
            g.drawLine(width - 2, height - 2, width - 2, height - 2);
        }
        // Restoring the saved color hands the Graphics back with the color it arrived with.
        g.setColor(old);
    }

    @Override
    protected ListCellRenderer createRenderer() {
        return new ComboItemRenderer();
    }

    @Override
    protected void installDefaults() {
        super.installDefaults();
        // Replaces the border installed by the superclass with an empty one-pixel inset on each
        // side.
        comboBox.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    }
}

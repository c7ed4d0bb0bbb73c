package com.zenbenex;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicSeparatorUI;

/**
 * The look of the separators that {@link SeparatorLabelFactory} makes: one grey line across their middle.
 */
class SeparatorUi extends BasicSeparatorUI {

    /**
     * @param factory the factory that made the separator
     */
    SeparatorUi(SeparatorLabelFactory factory) {
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        int y = c.getHeight() / 2;
        g.setColor(SeparatorLabelFactory.getGrayColor());
        g.drawLine(0, y, c.getWidth(), y);
    }
}

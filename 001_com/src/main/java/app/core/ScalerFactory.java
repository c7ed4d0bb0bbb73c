/*
 * Converts lengths to pixels. Inch, millimetre, centimetre and point values are turned into inches
 * and scaled by the screen resolution in toDeviceY. Dialog units instead use an average letter
 * width and an adjusted ascent of the button font, which are measured on first use and kept in the
 * two unit fields.
 */
package app.core;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Toolkit;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Converts inches, millimetres, centimetres, points and dialog units to pixels, by the screen resolution and
 * by the font of buttons (a dialog unit is a quarter of the average letter width or an eighth of the line height).
 */
final class ScalerFactory implements Measurer {

    private double unitX;

    private double unitY;

    static Measurer createDefault() {
        return new ScalerFactory();
    }

    private void measureFont() {
        // A zero unitY marks the font as not yet measured; after a measurement it is at least 5,
        // so the measurement runs once.
        if (unitY == 0) {
            FontMetrics metrics = new JPanel().getFontMetrics(new JButton().getFont());
            int width = 0;
            int letters = 0;
            // The range 'A' to 'z' also holds six punctuation characters, which isLetter skips, so
            // 52 letters are averaged.
            for (char c = 'A'; c <= 'z'; c++) {
                if (Character.isLetter(c)) {
                    width += metrics.charWidth(c);
                    letters++;
                }
            }
            unitX = (double) width / letters;
            int ascent = metrics.getAscent();
            // A small ascent is raised by a third of its gap to 15, in integer arithmetic: an
            // ascent of 12 gives 12 + 3 / 3 = 13.
            unitY = ascent > 14 ? ascent : ascent + (15 - ascent) / 3;
        }
    }

    @Override
    public int toDeviceY(double inches, Component component) {
        // With no component, the default toolkit's resolution is used.
        Toolkit toolkit = component != null ? component.getToolkit() : Toolkit.getDefaultToolkit();
        return (int) Math.round(inches * toolkit.getScreenResolution());
    }

    @Override
    public int toDeviceX(double millimetres, Component component) {
        // For example, 25.4 millimetres is one inch, which gives 96 pixels at 96 dpi.
        return toDeviceY(millimetres / 25.4, component);
    }

    @Override
    public int toDeviceSize(double centimetres, Component component) {
        return toDeviceY(centimetres / 2.54, component);
    }

    @Override
    public int toDeviceXInt(int points, Component component) {
        return toDeviceY(points / 72.0, component);
    }

    @Override
    public int toDeviceYInt(int dialogUnits, Component component) {
        measureFont();
        // For example, an average width of 7 and 8 dialog units give 14 pixels.
        return (int) Math.round(dialogUnits * unitX / 4);
    }

    @Override
    public int toDeviceSizeInt(int dialogUnits, Component component) {
        measureFont();
        // For example, a unitY of 13 and 8 dialog units give 13 pixels.
        return (int) Math.round(dialogUnits * unitY / 8);
    }
}

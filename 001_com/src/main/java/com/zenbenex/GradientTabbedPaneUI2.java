/*
 * Paints a tabbed pane whose tabs have a fixed, display-scaled height, all take the width of the
 * widest title, and get gradient backgrounds instead of borders. Each gradient is drawn once into
 * a one-pixel-wide cached image and stretched across the tab rectangle, and it is rebuilt when the
 * pane's height no longer matches the image. A toolkit-wide mouse-motion listener records which
 * tab the pointer is over in hoveredTabIndex and repaints only the old and new tab. A model
 * listener clears that hover when the selection changes. Many branches test the static
 * Toggle.globalFlag, and the comments below follow the path taken when it is false.
 */
package com.zenbenex;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

abstract class GradientTabbedPaneUI2 extends BasicTabbedPaneUI {
    /**
     * Unscaled tab height in pixels. Every height calculation multiplies it by the toolkit scale.
     */
    protected static final int TAB_HEIGHT = 21;

    /**
     * Kept in a field so uninstallListeners can remove the same instance from the default toolkit,
     * where it is registered for every component in the application.
     */
    private AWTEventListener mouseListener;

    /**
     * These images are one pixel wide and hold a vertical gradient. drawImage stretches them to
     * the full tab width.
     */
    protected BufferedImage topImage;
    protected BufferedImage bottomImage;
    protected BufferedImage headerImage;

    private ChangeListener modelListener;

    /**
     * Extra pixels added to every tab's base width.
     */
    private int tabInsetWidth;
    /**
     * Index into rects of the tab under the pointer, or -1 for none. Both listeners write it, and
     * paintTabBackground reads it.
     */
    protected int hoveredTabIndex;

    private static final String tabPropertyKey = decode("");

    /** Reverses the XOR masking applied to the string constants. */
    private static String decode(final String encoded) {
        // Each char is XORed with one of five keys, picked by its position modulo 5, and the
        // result is interned.
        final char[] chars = encoded.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            final int key;

            switch (i % 5) {
                case 0:
                    key = 111;
                    break;
                case 1:
                    key = 127;
                    break;
                case 2:
                    key = 102;
                    break;
                case 3:
                    key = 112;
                    break;
                default:
                    key = 39;
                    break;
            }

            chars[i] = (char)(chars[i] ^ key);
        }

        return new String(chars).intern();
    }

    public GradientTabbedPaneUI2() {
        // With the flag false, the platform value is inverted. Windows gets 0 and every other
        // platform gets 14.
        int inset = Platform.isWindows() ? 1 : 0;
        if (!Toggle.globalFlag)
            inset = (inset != 0) ? 0 : 14;
        tabInsetWidth = inset;
    }

    @Override
	public void installUI(final JComponent c) {
        // With the flag false, the base UI is installed first, so tabPane is set before the font
        // line runs. Only Windows goes on to the smaller 10.5pt font.
        if (!Toggle.globalFlag) {
            super.installUI(c);

            if (!Platform.isWindows())
                return;
        }

        tabPane.setFont(tabPane.getFont().deriveFont(10.5f));
    }

    @Override
    protected int calculateMaxTabHeight(final int tabPlacement) {
        // For example, a scale of 1.5 gives 21 × 1.5 = 31.5, which the cast truncates to 31.
        return (int)(TAB_HEIGHT * GraphicsUtil.getScale(tabPane.getToolkit()));
    }

    @Override
    protected int calculateMaxTabWidth(final int tabPlacement) {
        return super.calculateMaxTabWidth(tabPlacement);
    }

    @Override
    protected int calculateTabHeight(final int tabPlacement, final int tabIndex, final int fontHeight) {
        return (int)(TAB_HEIGHT * GraphicsUtil.getScale(tabPane.getToolkit()));
    }

    // Every tab gets the width of the widest one.
    @Override
    protected int calculateTabWidth(final int tabPlacement, final int tabIndex, final FontMetrics metrics) {

        // Tab insets are forced to 4 pixels left and right and 1 pixel at the bottom before any
        // width is measured.
        if(Toggle.globalFlag || tabInsets == null)
            tabInsets = new InsetsUIResource(0, 4, 1, 4);

        // The tabIndex argument is ignored. Every call measures all tabs, so laying out n tabs
        // makes n × n base measurements. For example, base widths 40 and 56 with an inset of 14
        // give 70 for every tab.
        int maxWidth = 0;
        for (int tabIndex2 = 0, tabCount = tabPane.getTabCount(); tabIndex2 < tabCount; ++tabIndex2) {
            final int testWidth = super.calculateTabWidth(tabPlacement, tabIndex2, metrics);
            final int updatedTestWidth = testWidth + tabInsetWidth;

            if(!Toggle.globalFlag) {
                if(Toggle.globalFlag)
                    return updatedTestWidth;

                if (updatedTestWidth > maxWidth)
                    maxWidth = updatedTestWidth;
            }

            if(Toggle.globalFlag)
                break;
        }

        return maxWidth;
    }

    @Override
    protected int getTabLabelShiftX(final int tabPlacement, final int tabIndex, final boolean isSelected) {
        // Shifts the label one pixel right when the tab width is odd (for example, 71 % 2 = 1).
        // This keeps the odd pixel from unbalancing the centring.
        return rects[tabIndex].width % 2;
    }

    @Override
    protected int getTabLabelShiftY(final int tabPlacement, final int tabIndex, final boolean isSelected) {
        return 0;
    }

    @Override
    protected int getTabRunIndent(final int tabPlacement, final int runIndex) {
        return 0;
    }

    @Override
    protected void installDefaults() {
        // The UI default is overridden only while the base defaults are installed.
        final Object titleWindow = UIManager.get(tabPropertyKey);

        // The previous value is restored after the base defaults load. If it was null, putting
        // null back removes the key again.
        UIManager.put(tabPropertyKey, Boolean.TRUE);
        super.installDefaults();
        UIManager.put(tabPropertyKey, titleWindow);

        // All three fields point to one shared zero Insets object, so no tab-area, content or
        // selected-tab padding is left.
        selectedTabPadInsets = contentBorderInsets = tabAreaInsets = new Insets(0, 0, 0, 0);
    }

    @Override
    protected void installListeners() {
        super.installListeners();

        // The selection model fires here when the selected tab changes. That drops the hover
        // highlight so the newly selected tab is not drawn as hovered.
        tabPane.getModel().addChangeListener(modelListener = new ChangeListener() {
            @Override
			public void stateChanged(final ChangeEvent p) { clearHoverRepaint(); }
        });

        Toolkit.getDefaultToolkit().addAWTEventListener(mouseListener = new AWTEventListener() {
            @Override
			public void eventDispatched(final AWTEvent event) {
                final int previousHoverIndex = hoveredTabIndex;
                final Component c = (Component)event.getSource();

                // The listener hears mouse motion from every component, so it acts only on
                // MOUSE_MOVED events whose source is this tab pane.
                if(Toggle.globalFlag || event.getID() == MouseEvent.MOUSE_MOVED && c.equals(tabPane)) {
                    hoveredTabIndex = -1;

                    if(Toggle.globalFlag || event.getID() != MouseEvent.MOUSE_MOVED || c.equals(tabPane)) {
                        // The index is already reset to -1. If the pointer position is null, the
                        // index stays -1 and nothing is repainted.
                        final Point tabPanePoint = tabPane.getMousePosition();

                        if(tabPanePoint != null) {
                            // Stops at the first rectangle that contains the point.
                            for (int i = 0; i < rects.length && hoveredTabIndex == -1; ++i)
                                if (rects[i].contains(tabPanePoint))
                                    hoveredTabIndex = i;

                            // Only a change of tab triggers repaints, and only the two affected
                            // rectangles are redrawn, never the whole pane.
                            if (hoveredTabIndex != previousHoverIndex) {
                                if(previousHoverIndex > -1) {
                                    tabPane.repaint(rects[previousHoverIndex]);
                                }
                                if (hoveredTabIndex > -1) {
                                    tabPane.repaint(rects[hoveredTabIndex]);
                                }
                            }
                        }
                    }
                }
            }
        }, AWTEvent.MOUSE_MOTION_EVENT_MASK);
    }

    /**
     * The empty overrides for the content border, focus indicator and tab border suppress the base
     * painting, so only the gradients and text show.
     */
    @Override
    protected void paintContentBorder(final Graphics g, final int tabPlacement, final int selectedIndex) {
    }

    @Override
    protected void paintFocusIndicator(final Graphics g, final int tabPlacement, final Rectangle[] rects, final int tabIndex, final Rectangle iconRect, final Rectangle textRect, final boolean isSelected) {
    }

    @Override
    protected void paintTabBackground(final Graphics g, final int tabPlacement, final int tabIndex, final int x, final int y, final int w, final int h, final boolean isSelected) {
        int compareIndex = isSelected ? 1 : 0;

        // Selected tabs get the bottom gradient and return early. Tabs after the first are drawn
        // one pixel further right and one pixel narrower, and every tab is drawn one pixel shorter
        // than its rectangle.
        if(!Toggle.globalFlag) {
            if(isSelected) {
                createBottomImage(tabPane);
                g.drawImage(bottomImage, x + (Toggle.globalFlag ? tabIndex : tabIndex > 0 ? 1 : 0), y, rects[tabIndex].width - (Toggle.globalFlag ? tabIndex : tabIndex > 0 ? 1 : 0), rects[tabIndex].height - 1, null);

                if(!Toggle.globalFlag)
                    return;
            }

            // An unselected tab gets the top gradient only when it is the hovered one.
            compareIndex = tabIndex;
        }

        if(compareIndex == hoveredTabIndex) {
            createTopImage(tabPane);

            if (topImage != null)
                g.drawImage(topImage, x + (Toggle.globalFlag ? tabIndex : tabIndex > 0 ? 1 : 0), y, rects[tabIndex].width - (Toggle.globalFlag ? tabIndex : tabIndex > 0 ? 1 : 0), rects[tabIndex].height - 1, null);
        }
    }

    @Override
    protected void paintTabBorder(final Graphics g, final int tabPlacement, final int tabIndex, final int x, final int y, final int w, final int h, final boolean isSelected) {
    }

    @Override
    protected void paintText(Graphics g, int tabPlacement, Font font, FontMetrics metrics, int tabIndex, String title, Rectangle textRect, boolean isSelected) {
        // Antialiasing is turned on before delegating, so the base text painting uses it.
        GraphicsUtil.enableAntialiasing(g);

        super.paintText(g, tabPlacement, font, metrics, tabIndex, title, textRect, isSelected);
    }

    @Override
	protected void uninstallListeners() {
        super.uninstallListeners();

        // Both removals need the exact instances stored at install time. Without them, the toolkit
        // listener would outlive this UI.
        tabPane.getModel().removeChangeListener(modelListener);
        Toolkit.getDefaultToolkit().removeAWTEventListener(mouseListener);
    }

    protected void createHeaderImage(final JComponent c) {
        int tabHeight;

        // On the first call, the height comes from the scaled tab height. After that, the image is
        // kept while its height equals the component's height.
        if(headerImage == null)
            tabHeight = (int)(TAB_HEIGHT * GraphicsUtil.getScale(c.getToolkit()));
        else {
            tabHeight = c.getHeight();

            if(!Toggle.globalFlag) {
                if(tabHeight == headerImage.getHeight())
                    return;

                tabHeight = (int)(TAB_HEIGHT * GraphicsUtil.getScale(c.getToolkit()));
            }
        }

        // A 1 × tabHeight image. Rows 0 to tabHeight − 2 hold a gradient from near-white to light
        // grey, and the last row is a solid darker grey line.
        headerImage = GraphicsUtil.createImage(1, tabHeight);

        final GradientPaint gp = new GradientPaint(0f, 0f, new Color(252, 252, 252), 0f, tabHeight - 1, new Color(226, 226, 226), true);
        final Graphics2D g2d = (Graphics2D)headerImage.getGraphics();

        g2d.setPaint(gp);
        g2d.fillRect(0, 0, 1, tabHeight - 1);
        g2d.setColor(new Color(170, 170, 170));
        // The fill height runs past the image bottom. Only the single last row lands inside the
        // image.
        g2d.fillRect(0, tabHeight - 1, 1, tabHeight);
        g2d.dispose();
    }

    private void clearHoverRepaint() {
        // Acts only when a tab is hovered. The index is cleared before repainting, so the old tab
        // paints without its highlight.
        if(Toggle.globalFlag || hoveredTabIndex != -1) {
            final int index = hoveredTabIndex;
            hoveredTabIndex = -1;

            tabPane.invalidate();

            // Tabs may have been removed since the hover was recorded. When the old index is no
            // longer inside rects, the whole pane is repainted instead.
            if(!Toggle.globalFlag && rects.length > index)
                tabPane.repaint(rects[index]);
            else
                tabPane.repaint();
        }
    }

    protected void createTopImage(final JComponent c) {
        // Rebuilt when missing or when the component height differs from the cached image height.
        // The image height is maxTabHeight − 1, which the base UI sets during layout.
        if(Toggle.globalFlag || topImage == null || c.getHeight() != topImage.getHeight()) {
            topImage = GraphicsUtil.createImage(1, maxTabHeight - 1);

            final GradientPaint gpt = new GradientPaint(0f, 0f, new Color(232, 232, 232), 0f, maxTabHeight - 1, new Color(208, 208, 208), true);
            final Graphics2D topg2d = (Graphics2D) topImage.getGraphics();

            topg2d.setPaint(gpt);
            topg2d.fillRect(0, 0, 1, maxTabHeight - 1);
            topg2d.dispose();
        }
    }

    protected void createBottomImage(final JComponent c) {
        if(Toggle.globalFlag || bottomImage == null || c.getHeight() != bottomImage.getHeight()) {
            bottomImage = GraphicsUtil.createImage(1, maxTabHeight - 1);

            // The bottom gradient runs darker at the top and lighter at the bottom, the reverse of
            // the hover image.
            final GradientPaint gpt = new GradientPaint(0f, 0f, new Color(216, 216, 216), 0f, maxTabHeight - 1, new Color(234, 234, 234), true);
            final Graphics2D g2d = (Graphics2D) bottomImage.getGraphics();

            g2d.setPaint(gpt);
            g2d.fillRect(0, 0, 1, maxTabHeight - 1);
            g2d.dispose();
        }
    }
}

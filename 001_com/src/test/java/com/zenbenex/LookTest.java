/*
 * Checks the program's look by painting components off-screen with paint. The pixels are compared
 * either with fixed colours or, through assertDiffer, with a plain Basic UI of the same size.
 * Tests that change the look and feel defaults, a system property or the Metal theme put them back
 * in finally blocks. The hover and resize-grip tests open real frames, and the hover test drives
 * the pointer with a Robot, so they need a display.
 */
package com.zenbenex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.PanelUI;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.plaf.basic.BasicSplitPaneUI;
import javax.swing.plaf.basic.BasicTabbedPaneUI;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.OceanTheme;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

import app.core.ButtonLayout;
import app.core.CellConstraint;
import app.core.Measure;
import app.core.Position;
import app.core.StyledNode;

/**
 * The program's look: the font set put in the look and feel's defaults, the painted UIs on real components, the
 * palette switched dark.
 */
class LookTest {

    @Test
    void fontSetGoesIntoTheLookAndFeelDefaults() {
        // The font from before adjustDefaults runs must match what the returned map says was
        // replaced.
        Font button = UIManager.getFont("Button.font");
        Map previous = GraphicsUtil.adjustDefaults();
        // The expected size is 12 scaled by the toolkit, so a scale of 1.5 gives 18.
        float size = 12 * GraphicsUtil.getScale(Toolkit.getDefaultToolkit());
        try {
            assertEquals(button, previous.get("Button.font"));
            assertEquals(Font.DIALOG, UIManager.getFont("Button.font").getFamily());
            assertEquals(size, UIManager.getFont("Button.font").getSize2D(), 0.01);
            // a system property named after the look and feel gives its fonts
            System.setProperty(UIManager.getLookAndFeel().getName(), "Serif-20");
            GraphicsUtil.adjustDefaults();
            assertEquals("Serif", UIManager.getFont("Button.font").getFamily());
            // Other keys follow the property too: 20 scaled the same way, so 20 at a scale of 1.
            assertEquals(20 * size / 12, UIManager.getFont("Label.font").getSize2D(), 0.01);
        } finally {
            // The property is cleared and every replaced default is put back, so later tests see
            // the original fonts.
            System.clearProperty(UIManager.getLookAndFeel().getName());
            previous.forEach(UIManager::put);
        }
    }

    @Test
    void desktopFontReadersEndOnTheirDefaultsWithTheHiddenNames() {
        FontProvider kde = new FontSetLoader().createFontSet();
        assertEquals(13, kde.getTitleFont().getSize()); // 10 points at 96 dots an inch
        assertTrue(kde.getSmallFont().isBold());
        FontProvider gnome = new DesktopFontPolicy().createFontSet();
        assertEquals(Font.DIALOG, gnome.getTitleFont().getFamily());
        // The text font is two points smaller than the title font.
        assertEquals(gnome.getTitleFont().getSize() - 2, gnome.getTextFont().getSize());
    }

    @Test
    void paintedButtonsPanelsAndHeadersDifferFromThePlainOnes() {
        JButton button = new JButton("OK");
        button.setUI(new GradientButtonUI());
        // The height is 21 scaled and then truncated, so a scale of 1.25 gives 26.
        assertEquals((int) (21 * GraphicsUtil.getScale(button.getToolkit())), button.getPreferredSize().height);
        JButton plain = new JButton("OK");
        plain.setUI(new BasicButtonUI());
        assertDiffer(plain, button);

        JPanel panel = new JPanel();
        panel.setUI((PanelUI) BackgroundPainter.createUI(panel));
        // The top row, at x 25, takes the grey 170 of the painted background.
        assertEquals(new Color(170, 170, 170).getRGB(), paint(panel, 50, 40).getRGB(25, 0));
        assertDiffer(new JPanel(), panel);

        JTable table = new JTable(1, 2);
        JComponent header = (JComponent) new HeaderCellRenderer().getTableCellRendererComponent(table, "Name", false, false, 0, 0);
        // The bottom row of the 20-pixel-high header, at x 10, is grey 191.
        assertEquals(new Color(191, 191, 191).getRGB(), paint(header, 60, 20).getRGB(10, 19));
        assertDiffer(new JLabel("Name"), header);
    }

    @Test
    void paintedTabsDifferFromThePlainOnesAndFollowAndForgetTheHoveredTab() throws Exception {
        JTabbedPane plain = tabs(new BasicTabbedPaneUI());
        GradientTabbedPaneUI gradient = new GradientTabbedPaneUI();
        assertDiffer(plain, tabs(gradient));
        assertDiffer(plain, tabs(new BorderedTabbedPaneUI()));
        // Calling stateChanged with a null event is enough to clear the hovered index to -1.
        gradient.hoveredTabIndex = 1;
        new ResetListener(gradient).stateChanged(null);
        assertEquals(-1, gradient.hoveredTabIndex);

        // the pointer over the second tab of a shown pane makes it the hovered one
        JFrame frame = new JFrame();
        GradientTabbedPaneUI hovering = new GradientTabbedPaneUI();
        JTabbedPane shown = tabs(hovering);
        frame.add(shown);
        // The frame must be shown so the tab has bounds and the pane has a screen location.
        frame.setBounds(100, 100, 300, 200);
        frame.setVisible(true);
        try {
            Robot robot = new Robot();
            robot.waitForIdle();
            Rectangle tab = hovering.getTabBounds(shown, 1);
            Point at = shown.getLocationOnScreen();
            // The pointer goes to the centre of the second tab, and the second move, one pixel on,
            // makes sure a motion event arrives there.
            robot.mouseMove(at.x + tab.x + tab.width / 2, at.y + tab.y + tab.height / 2);
            robot.mouseMove(at.x + tab.x + tab.width / 2 + 1, at.y + tab.y + tab.height / 2);
            // Waiting lets the queued mouse events reach the UI before the index is read.
            robot.delay(200);
            robot.waitForIdle();
            assertEquals(1, hovering.hoveredTabIndex);
        } finally {
            frame.dispose();
        }
    }

    @Test
    void treeUiDrawsNoLinesAndStretchesRowsToTheTreeWidth() {
        JTree tree = new JTree();
        tree.setUI(new CustomTreeUI(new TreeHost(true)));
        tree.setSize(300, 200);
        Rectangle bounds = tree.getPathBounds(new TreePath(tree.getModel().getRoot()));
        // The root row starts at x 0 and spans the full 300-pixel width instead of being indented
        // to its text.
        assertEquals(new Rectangle(0, bounds.y, 300, bounds.height), bounds);
        JTree plain = new JTree();
        plain.setUI(new BasicTreeUI());
        assertDiffer(plain, tree);
    }

    @Test
    void checkBoxRendererShowsACellWithoutValueDisabledAndAnUnfocusedSelectionInThePalette() {
        CheckBoxCellRenderer renderer = new CheckBoxCellRenderer();
        JTable table = new JTable(1, 1);
        // A null value yields a disabled, centred box painted by CheckBoxRendererUI.
        JCheckBox box = (JCheckBox) renderer.getTableCellRendererComponent(table, null, false, false, 0, 0);
        assertInstanceOf(CheckBoxRendererUI.class, box.getUI());
        assertFalse(box.isEnabled());
        assertEquals(JCheckBox.CENTER, box.getHorizontalAlignment());
        // A false value must paint unlike the null one.
        assertDiffer((JComponent) renderer.getTableCellRendererComponent(table, false, false, false, 0, 0), box);
        // The arguments are selected but not focused, which takes the alternate background with
        // the normal foreground.
        renderer.getTableCellRendererComponent(table, true, true, false, 0, 0);
        assertEquals(ColorPalette.altBackground, renderer.getBackground());
        assertEquals(ColorPalette.foreground, renderer.getForeground());
    }

    @Test
    void buttonBarSeparatorsAreGreyLinesAndItsLabelsBold() {
        // One column and two default rows: the label goes in row 1 and the separator in row 2.
        ButtonBar bar = new ButtonBar(new JPanel(), new ButtonLayout(new StyledNode[] { Position.labelColumn },
                new Measure[] { Position.defaultRow, Position.defaultRow }));
        JLabel label = bar.addLabel("Title", new CellConstraint().at(1, 1));
        assertTrue(label.getFont().isBold());
        JComponent separator = bar.addSpacer(null, new CellConstraint().at(1, 2));
        assertInstanceOf(SeparatorUi.class, ((JSeparator) separator).getUI());
        // The middle row of the 4-pixel-high separator, at x 10, carries the grey colour.
        assertEquals(SeparatorLabelFactory.getGrayColor().getRGB(), paint(separator, 20, 4).getRGB(10, 2));
    }

    @Test
    void gripBarFollowsTheDarkPaletteAndDragsTheDivider() throws Exception {
        assertFalse(ColorPalette.isDarkTheme());
        BufferedImage light = paint(new SplitDividerComponent(null), 100, 23);
        LookAndFeel lookAndFeel = UIManager.getLookAndFeel();
        // A Metal theme whose secondary3 is dark grey (40, 40, 40) is enough for isDarkTheme to
        // report dark.
        MetalLookAndFeel.setCurrentTheme(new DefaultMetalTheme() {
            @Override
            protected ColorUIResource getSecondary3() {
                return new ColorUIResource(40, 40, 40);
            }
        });
        UIManager.setLookAndFeel(new MetalLookAndFeel());
        try {
            assertTrue(ColorPalette.isDarkTheme());
            assertNotEquals(light.getRGB(10, 5), paint(new SplitDividerComponent(null), 100, 23).getRGB(10, 5));
        } finally {
            // The Ocean theme and the previous look and feel go back even if an assertion fails,
            // and the check after the block confirms the palette is light again.
            MetalLookAndFeel.setCurrentTheme(new OceanTheme());
            UIManager.setLookAndFeel(lookAndFeel);
        }
        assertFalse(ColorPalette.isDarkTheme());

        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JPanel(), new JPanel());
        split.setSize(400, 200);
        split.setDividerLocation(100);
        // The bar wraps the split pane's own divider, so dragging it moves that divider.
        SplitDividerComponent bar = new SplitDividerComponent(((BasicSplitPaneUI) split.getUI()).getDivider());
        // The press at x 5 (screen 200) and the drag to x 35 (screen 230) both move 30 pixels, so
        // the divider goes from 100 to 130.
        bar.dispatchEvent(new MouseEvent(bar, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 200, 5, 1, false, 1));
        bar.dispatchEvent(new MouseEvent(bar, MouseEvent.MOUSE_DRAGGED, 0, 0, 35, 5, 230, 5, 1, false, 1));
        assertEquals(130, split.getDividerLocation());
    }

    @Test
    void scrollPaneDrawsAResizeGripOnlyInAResizableWindowsCorner() {
        JFrame frame = new JFrame();
        ResizeGripScrollPane pane = new ResizeGripScrollPane(new JPanel());
        // A 500 by 500 view in a 200 by 150 frame brings up both scroll bars and so the lower
        // right corner.
        pane.getViewport().getView().setPreferredSize(new Dimension(500, 500));
        frame.setContentPane(pane);
        frame.setSize(200, 150);
        frame.validate();
        int grip = ComponentFactory.getGripColor().getRGB();
        // The point (185, 145) lies in that corner, 15 pixels from the right edge and 5 from the
        // bottom.
        assertEquals(grip, paint(pane, 200, 150).getRGB(185, 145));
        // Once the frame cannot be resized, the same point no longer has the grip colour.
        frame.setResizable(false);
        assertNotEquals(grip, paint(pane, 200, 150).getRGB(185, 145));
        frame.dispose();
    }

    @Test
    void wrappingLabelWrapsAtItsViewportsWidth() {
        // Sixty words on one line, so wrapping must raise the height well above one line.
        WrappingLabel label = new WrappingLabel("<html>" + "word ".repeat(60) + "</html>");
        int oneLine = label.getPreferredSize().height;
        JScrollPane pane = new JScrollPane(label);
        pane.setSize(120, 300);
        pane.doLayout();
        // The preferred width matches the viewport: 120 minus the pane's left and right insets.
        assertEquals(120 - pane.getInsets().left - pane.getInsets().right, label.getPreferredSize().width);
        assertTrue(label.getPreferredSize().height > 5 * oneLine);
    }

    @Test
    void layoutPanelKeepsItsBarLook() {
        LayoutPanel panel = new LayoutPanel(new JPanel());
        // updateUI must keep AlternatePanelUI instead of taking the look and feel's panel UI.
        panel.updateUI();
        assertInstanceOf(AlternatePanelUI.class, panel.getUI());
        assertEquals(SystemColor.controlShadow.getRGB(), paint(panel, 50, 20).getRGB(25, 0));
    }

    /**
     * The cast accepts only Basic tabbed pane UIs, and two tabs make index 1 exist for the hover
     * test.
     */
    private static JTabbedPane tabs(ComponentUI ui) {
        JTabbedPane tabs = new JTabbedPane();
        tabs.setUI((BasicTabbedPaneUI) ui);
        tabs.addTab("One", new JPanel());
        tabs.addTab("Two", new JPanel());
        return tabs;
    }

    /**
     * Both components are painted at 120 by 60, and the test fails only if every pixel matches.
     */
    private static void assertDiffer(JComponent plain, JComponent painted) {
        Dimension size = new Dimension(120, 60);
        int[] expected = pixels(paint(plain, size.width, size.height));
        assertFalse(Arrays.equals(expected, pixels(paint(painted, size.width, size.height))));
    }

    private static int[] pixels(BufferedImage image) {
        // Reads every pixel into one row-major array, using the width as the scan size.
        return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }

    static BufferedImage paint(JComponent component, int width, int height) {
        // Setting the size and laying out give children bounds before painting without a window;
        // pixels left unpainted in the ARGB image read as 0.
        component.setSize(width, height);
        component.doLayout();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        component.paint(g);
        g.dispose();
        return image;
    }
}

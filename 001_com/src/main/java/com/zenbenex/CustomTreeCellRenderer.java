/*
 * Renders tree cells with no icons, no border and no opaque background, using text colors looked
 * up in UIManager once, when the renderer is built. The constructor has hasSettingsFile pick the
 * colors, according to two environment checks. Each render call then reapplies those colors. When
 * the tree has a positive row height and width, it also sizes the cell to the tree's row height
 * and to the tree's width minus 20.
 */
package com.zenbenex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.UIManager;

public class CustomTreeCellRenderer
extends TableController {
    /**
     * Reused as the cell's preferred size; its fields change only when the tree's row height or
     * width differs from the stored one.
     */
    private Dimension rowSize;
    private Color backgroundColor;
    private Color focusColor2;
    private Color textColor;
    private Color leafBackgroundColor;
    private Color textSelectionColor;
    /**
     * UIManager color keys built by decode in the static block; hasSettingsFile reads indices 0 to
     * 7.
     */
    private static final String[] uiKeys;

    public CustomTreeCellRenderer() {
        super(false, false);
        this.rowSize = new Dimension();
        // Fills textColor and textSelectionColor, which every render call passes to the color
        // setters; without this call they would stay null.
        this.hasSettingsFile();
        this.setOpaque(false);
        this.setBorder(null);
        // With all three icons null, leaves, open branches and closed branches all render without
        // an icon.
        this.setLeafIcon(null);
        this.setClosedIcon(null);
        this.setOpenIcon(null);
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        JComponent component = (JComponent)super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        this.setOpaque(false);
        this.setTextNonSelectionColor(this.textColor);
        this.setTextSelectionColor(this.textSelectionColor);
        // Selected and unselected cells get the same background constant, so selection shows only
        // through the text color.
        this.setBackgroundNonSelectionColor(GraphicsUtil.BACKGROUND);
        this.setBackgroundSelectionColor(GraphicsUtil.BACKGROUND);
        if (Flags.treeState != 0) {
            return tree;
        }
        // Sizing is skipped while the tree has no positive row height or width, as before it is
        // laid out.
        if (tree.getRowHeight() > 0) {
            if (tree.getWidth() > 0) {
                boolean resized = false;
                if (this.rowSize.height != tree.getRowHeight()) {
                    this.rowSize.height = tree.getRowHeight();
                    resized = true;
                }
                // Example: a tree 220 pixels wide gives a row width of 200.
                if (this.rowSize.width != tree.getWidth() - 20) {
                    this.rowSize.width = tree.getWidth() - 20;
                    resized = true;
                }
                // The preferred size is set only when the height or width changed, not on every
                // render.
                if (resized) {
                    component.setPreferredSize(this.rowSize);
                }
            }
        }
        return component;
    }

    /**
     * Picks colors from uiKeys. The quinary check chooses keys 4 and 5 over keys 1, 2 and 3. When
     * Flags.treeState is 0, the senary check replaces the selection and leaf colors with keys 7
     * and 6. Example: quinary true and senary false gives focus key 4, selection key 5 and leaf
     * key 4.
     */
    private void hasSettingsFile() {
        boolean quinary = EnvironmentChecks.isQuinaryFlag();
        if (Flags.treeState == 0) {
            this.textColor = UIManager.getColor(uiKeys[0]);
            this.backgroundColor = GraphicsUtil.BACKGROUND;
            this.focusColor2 = quinary ? UIManager.getColor(uiKeys[4]) : UIManager.getColor(uiKeys[1]);
            if (!EnvironmentChecks.isSenaryFlag()) {
                this.textSelectionColor = quinary ? UIManager.getColor(uiKeys[5]) : UIManager.getColor(uiKeys[2]);
                this.leafBackgroundColor = quinary ? UIManager.getColor(uiKeys[4]) : UIManager.getColor(uiKeys[3]);
                return;
            }
            this.textSelectionColor = UIManager.getColor(uiKeys[7]);
            this.leafBackgroundColor = UIManager.getColor(uiKeys[6]);
            return;
        }
        this.focusColor2 = UIManager.getColor(uiKeys[0]);
        this.textSelectionColor = quinary ? UIManager.getColor(uiKeys[5]) : UIManager.getColor(uiKeys[2]);
        this.leafBackgroundColor = quinary ? UIManager.getColor(uiKeys[4]) : UIManager.getColor(uiKeys[3]);
    }

    // Reverses the XOR encoding of a string constant.
    private static String decode(String encoded) {
        // XORs each char with one of five keys, picked by its position modulo 5, so position 7
        // uses the case 2 key. Applying it twice gives back the input, and the result is interned.
        char[] chars = encoded.toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 72;
                    break;
                case 1:
                    key = 100;
                    break;
                case 2:
                    key = 64;
                    break;
                case 3:
                    key = 127;
                    break;
                default:
                    key = 57;
                    break;
            }
            chars[index] = (char)(chars[index] ^ key);
            ++index;
        }
        return new String(chars).intern();
    }

    static {
        // Runs once, at class load, before any constructor can reach hasSettingsFile.
        uiKeys = new String[] {
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode("")
        };
    }
}

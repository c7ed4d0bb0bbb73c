package com.zenbenex;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Custom tree cell renderer that provides a special icon for the root node.
 */
class IconTreeCellRenderer extends DefaultTreeCellRenderer {
    private static final String iconResource = decode("");
    private Icon rootIcon;
    
    /**
     * Initializes the renderer with a custom root icon.
     */
    public IconTreeCellRenderer() {
        super();
    
        // Load custom icon for root node
        rootIcon = new ImageIcon(getClass().getResource(iconResource));
    }

    /**
     * Decodes an obfuscated string literal.
     */
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 37;
                    break;
                case 1:
                    key = 32;
                    break;
                case 2:
                    key = 51;
                    break;
                case 3:
                    key = 28;
                    break;
                default:
                    key = 15;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
    
    /**
     * Returns a component that will be used to draw the specified cell.
     * Overridden to provide special rendering for the root node.
     */
    @Override
    public Component getTreeCellRendererComponent(
                        final JTree tree,
                        final Object value,
                        final boolean selected,
                        final boolean expanded,
                        final boolean leaf,
                        final int row,
                        final boolean hasFocus) {
        
        if (row == 0) {
            // Special handling for root node
            // Explanation: Apply custom icon to root node while maintaining standard behavior
            super.getTreeCellRendererComponent(
                            tree, value, selected,
                            expanded, leaf, row,
                            hasFocus);
            setIcon(rootIcon);                
            return this;
        }
        else {
            // Default rendering for other nodes
            return super.getTreeCellRendererComponent(
                            tree, value, selected,
                            expanded, leaf, row,
                            hasFocus);
        }
    }
}

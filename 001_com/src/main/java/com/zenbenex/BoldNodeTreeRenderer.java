package com.zenbenex;

import java.awt.Component;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Custom renderer that styles tree nodes differently based on their state.
 */
class BoldNodeTreeRenderer extends CustomTreeCellRenderer
{
    private static final ImageIcon plainIcon;
    private static final ImageIcon boldIcon;
    private static final String[] strings;

    static 
    {
        strings = new String[] { decode(""), decode("") };

        // Initialize icons for normal/bold states
        plainIcon = new ImageIcon(RecordTreePanel.class.getResource(strings[1]));
        boldIcon = new ImageIcon(RecordTreePanel.class.getResource(strings[0]));
    }

    public BoldNodeTreeRenderer()
    {
    }

    /**
     * Decodes an obfuscated string literal.
     */
    private static String decode(final String encoded)
    {
        final char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++)
        {
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 64;
                    break;
                case 1:
                    key = 98;
                    break;
                case 2:
                    key = 101;
                    break;
                case 3:
                    key = 36;
                    break;
                default:
                    key = 102;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Returns the tree cell renderer component with appropriate styling
     * based on the node's bold state
     */
    @Override
    public Component getTreeCellRendererComponent(
        final JTree tree,
        final Object value,
        final boolean selected,
        final boolean expanded,
        final boolean leaf,
        final int row,
        final boolean hasFocus)
    {
        final Component component = super.getTreeCellRendererComponent(
            tree, value, selected, expanded, leaf, row, hasFocus);
        final Item data = (Item)((DefaultMutableTreeNode)value).getUserObject();

        // Nodes without data keep the default styling
        if (data == null)
        {
            return this;
        }

        // Apply different styling based on node state
        if (data.matches())
        {
            component.setFont(component.getFont().deriveFont(Font.BOLD));
            setIcon(boldIcon);
        }
        else
        {
            component.setFont(getFont().deriveFont(Font.PLAIN));
            setIcon(plainIcon);
        }

        return this;
    }
}

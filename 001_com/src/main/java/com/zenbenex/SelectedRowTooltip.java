/*
 * Supplies a tooltip from the tree's currently selected row rather than the row under the pointer:
 * it resolves the row to a TreePath, takes the last path component and returns its display name,
 * falling back to the fixed text in strings when nothing suitable is selected.
 */
package com.zenbenex;

import java.awt.AWTEvent;

import javax.swing.JComponent;
import javax.swing.tree.TreePath;

class SelectedRowTooltip implements TooltipProvider {

    final TreeSource tree;
    final LabelProvider2 labels;

    SelectedRowTooltip(LabelProvider2 labels, TreeSource tree) {
        this.labels = labels;
        this.tree = tree;
    }

    @Override
    public String getToolTipText(JComponent tree, AWTEvent event) {
        int modes = BuildFlags.mode;
        int selectedRow = this.tree.getSelectedRow();
        int i = selectedRow;
        int j = -1;

        if (modes == 0) {
            // A selected row of -1 means no selection, so the fallback text is returned.
            if (i <= j) return strings;

            i = selectedRow;
            // The row must also be below getRowCount before a path is requested.
            j = this.tree.getRowCount();
        }

        Object node;

        if (i < j) {
            TreePath path = this.tree.getTree().getPathForRow(selectedRow);

            node = path;

            if (modes == 0) {
                if (node == null) return strings;

                node = path.getLastPathComponent();
            }

            if (modes != 0) return ((LabeledTreeNode)node).getDisplayName();

            // Nodes of other types give the fallback text instead of a cast failure.
            if (node instanceof LabeledTreeNode) {
                node = path.getLastPathComponent();
                return ((LabeledTreeNode)node).getDisplayName();
            }
        }
        return strings;
    }

    static {
        char[] contentChars = "".toCharArray();
        int pos = 0;

        // each character is xor-ed with a key repeating every five characters
        while (pos < contentChars.length) {
            int key;

            switch (pos % 5) {
                case 0:
                    key = 92;
                    break;

                case 1:
                    key = 43;
                    break;

                case 2:
                    key = 52;
                    break;

                case 3:
                    key = 104;
                    break;

                default:
                    key = 99;
                    break;
            }

            contentChars[pos] = (char)(contentChars[pos] ^ key);
            pos++;
        }

        strings = new String(contentChars).intern();
    }

    private static final String strings;

}

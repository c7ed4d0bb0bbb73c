/*
 * Moves the tree selection back one node in the background through TreeScroller. doInBackground
 * reads the controller's selected node, refreshes that node's previous sibling, and then selects
 * getPreviousNode. That is the node just before the selection in preorder, which may be its parent
 * or a deep descendant of the previous sibling rather than the sibling itself.
 */
package com.zenbenex;

import java.awt.Window;

import javax.swing.JTree;

class SelectPreviousNodeAction extends TreeScroller
{

    final TreeNodeBase controller;

    SelectPreviousNodeAction (TreeNodeBase controller, JTree tree, boolean autoScroll)
    {
        super(tree, autoScroll);
        this.controller = controller;
        // The action starts disabled and stays that way until something calls setEnabled(true) on
        // it.
        this.setEnabled(false);
        putValue(STRINGS[2], controller.createIcon(controller.getCopyText(), TreeNodeBase.getCopyTextOf(controller)));
        putValue(STRINGS[3], STRINGS[1]);
        putValue(STRINGS[0], STRINGS[4]);
    }

    protected Object doInBackground (Window window) throws Exception
    {
        DataTreeNode selectedNode = TreeNodeBase.getSelectedNodeOf(controller);
        if (!ConfigFlags.active)
        {
            if (selectedNode == null)
            {
                return null;
            }
            // For a first child the previous sibling is null, so the refresh receives null; for
            // example, with the root's first child A selected, the refresh gets null and the root
            // becomes the next selection.
            TreeNodeBase.refreshNodeOf(controller, (DataTreeNode) selectedNode.getPreviousSibling());
            selectedNode
                    = (DataTreeNode) selectedNode.getPreviousNode();
        }

        // If the selection is the root, getPreviousNode gives null, so selectNode receives null.
        selectNode(selectedNode);
        return null;
    }

    private static final String[] STRINGS;

    static
    {
        String[] da = new String[5];
        int dai = 0;
        da[dai++] = "";
        da[dai++] = "";
        da[dai++] = "";
        da[dai++] = "";
        da[dai++] = "";
        for (int i = 0;; i++)
        {
            char[] da2 = da[i].toCharArray();
            for (int j = 0; j < da2.length; j++)
            {
                // Each character is XORed with the five-character key, which cycles by index
                // modulo 5, and the result is interned.
                da2[j] = (char) (da2[j] ^ "DI!\016*".charAt(j % 5));
            }
            da[i] = (new String(da2)).intern();
            if (i == 4)
            {
                break;
            }
        }
        STRINGS = da;
    }
}

/*
 * Removes the root node's children from the tree's model, then clears the item list shared with
 * TreeListAction and drops the tree reference. The children are first copied into a list and only
 * then removed, so removal never runs while the root's child enumeration is still being walked.
 * The constructor sets one action property from a string table that is built once when the class
 * loads.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

class ClearTreeAction extends TreeListAction
{

    private static final String[] STRINGS;

    public ClearTreeAction (JTree tree, List items)
    {
        super(tree, items, true);
        putValue(STRINGS[0], STRINGS[1]);
    }

    public void actionPerformed (ActionEvent e)
    {
        DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
        DataTreeNode rootNode = (DataTreeNode) model.getRoot();
        // Sized to the root's current child count so that the snapshot fits without the list
        // growing.
        List nodeToRemove = new ArrayList(rootNode.getChildCount());
        Enumeration Enumeration = rootNode.children();
        int i = 0;
        while (Enumeration.hasMoreElements())
        {
            boolean b = nodeToRemove.add(Enumeration.nextElement());
            if (ConfigFlags.active)
            {
                i = b ? 1 : 0;
                break;
            }
        }
        int listSize = nodeToRemove.size();
        while (i < listSize)
        {
            // removeNodeFromParent goes through the model, so it fires the removal events that
            // make the JTree repaint.
            model.removeNodeFromParent((DefaultMutableTreeNode) nodeToRemove.get(i++));
            if (ConfigFlags.active)
            {
                return;
            }
        }
        // The list is cleared only after the node removals above, so the tree and the list are
        // both emptied in one action.
        items.clear();
        tree = null;
    }

    static
    {
        String[] da = new String[2];
        int dai = 0;
        da[dai++] = "";
        da[dai++] = "";
        for (int i = 0;; i++)
        {
            char[] da2 = da[i].toCharArray();
            for (int j = 0; j < da2.length; j++)
            {
                // Each character is XORed with the five-character key, which cycles by index
                // modulo 5, and the result is interned.
                da2[j] = (char) (da2[j] ^ "\"\014opf".charAt(j % 5));
            }
            da[i] = (new String(da2)).intern();
            if (i == 1)
            {
                break;
            }
        }
        STRINGS = da;
    }
}

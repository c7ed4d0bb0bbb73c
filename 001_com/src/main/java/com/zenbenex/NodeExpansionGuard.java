/*
 * Tree-will-expand listener that never vetoes. Before a collapse it enables the panel's remove
 * action. Before an expansion it refreshes the expanding node and enables the navigation action.
 */
package com.zenbenex;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;

class NodeExpansionGuard
implements TreeWillExpandListener
{
    final TreeNodeBase owner;

    NodeExpansionGuard(TreeNodeBase _panel)
    {
        owner = _panel;
    }

    public void treeWillCollapse(TreeExpansionEvent event)
    throws ExpandVetoException
    {
        TreeNodeBase.getRemoveActionOf(owner).setEnabled(true);
    }

    public void treeWillExpand(TreeExpansionEvent event)
    throws ExpandVetoException
    {
        TreePath path = event.getPath();
        DataTreeNode node = (DataTreeNode)path.getLastPathComponent();
        TreeNodeBase.refreshNodeOf(owner, node);
        // A path count above one means the expanding node lies below the root; expanding the root
        // leaves the navigation action as it is.
        if (event.getPath().getPathCount() > 1) {
            TreeNodeBase.getNavActionOf(owner).setEnabled(true);
        }
    }
}

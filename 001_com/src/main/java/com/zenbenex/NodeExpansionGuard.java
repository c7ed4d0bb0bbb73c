package com.zenbenex;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;

class NodeExpansionGuard
implements TreeWillExpandListener
{
    final EntryTreePanel owner;

    NodeExpansionGuard(EntryTreePanel _panel)
    {
        owner = _panel;
    }

    public void treeWillCollapse(TreeExpansionEvent event)
    throws ExpandVetoException
    {
        EntryTreePanel.getRemoveActionOf(owner).setEnabled(true);
    }

    public void treeWillExpand(TreeExpansionEvent event)
    throws ExpandVetoException
    {
        TreePath path = event.getPath();
        DataTreeNode node = (DataTreeNode)path.getLastPathComponent();
        EntryTreePanel.refreshNodeOf(owner, node);
        if (event.getPath().getPathCount() > 1) {
            EntryTreePanel.getNavActionOf(owner).setEnabled(true);
        }
    }
}

/*
 * Visits DefaultMutableTreeNode objects whose user objects are Item instances; expanding the
 * parent's path makes the matched node a visible row in the JTree.
 */
package com.zenbenex;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/*
 * Expands the parent of the first node whose data matches, then stops
 * the traversal.
 */
class TreeExpander extends TreeWalker
{
    final JTree tree;
    final TreeBuilderTask owner;

    TreeExpander(TreeBuilderTask owner, JTree tree)
    {
        this.owner = owner;
        this.tree = tree;
    }

    @Override
    protected void visit(DefaultMutableTreeNode object, int index)
    {
        Item data = (Item)object.getUserObject();
        
        if (data.matches() == false)
            return;

        // Assumes the matched node has a parent; getPath runs from the root down to that parent.
        Object[] path = ((DefaultMutableTreeNode) object.getParent()).getPath();

        TreePath paths = new TreePath(path);

        tree.expandPath(paths);
        cancel();
    }
}

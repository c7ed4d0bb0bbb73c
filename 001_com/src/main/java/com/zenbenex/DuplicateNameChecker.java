/*
 * Tree visitor that looks for a node of type 129 whose sibling two places back is of type 142. It
 * takes the name of that node's first child and sets found[0] when any direct child of root has
 * the same name. The one-element array lets the caller read the result after the walk.
 */
package com.zenbenex;

import app.core.Node3;

class DuplicateNameChecker extends ProcessingVisitor
{
    final NameScope owner;
    final Node3 root;
    final boolean[] found;

    DuplicateNameChecker(final NameScope owner, final Node3 root, final boolean[] found)
    {
        super();
        this.owner = owner;
        this.root = root;
        this.found = found;
    }

    @Override
    public void visitNode(final Node3 node)
    {
        if (node.getType() != 129)
        {
            return;
        }
        // Requires at least two previous siblings for any node of type 129.
        if (((TreeNode3) node).getPreviousSibling().getPreviousSibling().getType() != 142)
        {
            return;
        }
        // markDone is called for the first qualifying node even when no name matches.
        markDone();
        final String name = NodeUtil.nameOf(node.getFirstChild());

        for (Node3 walk = root.getFirstChild(); walk != null; walk = walk.getNext())
        {
            if (NodeUtil.nameOf(walk).equals(name))
            {
                found[0] = true;
                // found[0] is only ever set to true, never cleared.
                return;
            }
        }
    }
}

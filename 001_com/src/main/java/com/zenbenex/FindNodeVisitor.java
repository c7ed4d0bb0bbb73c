/*
 * Tree visitor that stores in matches[0] the first node whose LOOKUP attribute is the owner object
 * itself, compared by reference, and then ends the walk. When owner is an ExtendedLookup, only
 * nodes of type 27 qualify, and other nodes with that owner are skipped.
 */
package com.zenbenex;

import app.core.Node3;

class FindNodeVisitor extends ProcessingVisitor
{
    final NodeComparator parent;
    final Lookup owner;
    /**
     * One-element array that the caller reads after the visit; it stays untouched when nothing
     * matches.
     */
    final Node3[] matches;

    FindNodeVisitor(final NodeComparator parent, final Lookup owner, final Node3[] dependencies)
    {
        super();
        this.parent = parent;
        this.owner = owner;
        this.matches = dependencies;
    }

    @Override
    public void visitNode(final Node3 node)
    {
        // Every visited node must be a TreeNode3, or the cast throws ClassCastException.
        final TreeNode3 amount = (TreeNode3) node;
        if (amount.getAttribute(Attr.LOOKUP) == owner)
        {
            if (owner instanceof ExtendedLookup)
            {
                if (node.getType() != 27)
                {
                    return;
                }
                matches[0] = amount;
                this.markDone();
                return;
            }
            matches[0] = amount;
            this.markDone();
        }
    }
}

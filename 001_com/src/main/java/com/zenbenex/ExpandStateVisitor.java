/*
 * Walks tree nodes, and once a marker name has been seen it looks for a second name. Finding that
 * name clears the shared continueFlag[0] and cancels the walk.
 */
package com.zenbenex;

import javax.swing.tree.DefaultMutableTreeNode;

class ExpandStateVisitor extends TreeWalker
{
    final MainFrame tree;
    final boolean [] continueFlag;
    private boolean sawMarker;

    ExpandStateVisitor(MainFrame tree, boolean [] continueFlag)
    {
        this.tree = tree;
        this.continueFlag = continueFlag;
    }

    @Override
    protected void visit(final DefaultMutableTreeNode node, final int depth) 
    {
        final TypeLookup numberItem = (TypeLookup) node.getUserObject();
        // The marker check runs first, so a node that matches both names stops the walk at that
        // same node.
        if (!sawMarker)
        {
            if (numberItem.getName().equals(strings[0x1]))
            {
                sawMarker = true;
            }
        }

        if (sawMarker)
        {
            if (numberItem.getName().equals(strings[0x0]))
            {
                continueFlag[0] = false;
                cancel();
            }
        }
    }

    @Override
    protected void onFinish()
    {
        // If the marker never appeared, the flag is cleared as well, so true survives only when
        // the marker was seen and the stop name was not.
        if (!sawMarker)
        {
            continueFlag[0] = false;
        }

        return;
    }

    private static final String [] strings =
    {
        "",
        "",
    };

}

/*
 * Tree visitor that clears the marked and visited attributes on each TreeNode3 it visits. Which
 * attribute it clears depends on StateHolder.depth.
 */
package com.zenbenex;

import app.core.Node3;

class FlagResetHandler extends ProcessingVisitor {
    final AbstractProcessor owner;

    FlagResetHandler(AbstractProcessor owner) {
        this.owner = owner;
    }

    @Override
    public void visitNode(Node3 node) {
        int depth = StateHolder.depth;
        // Every visited node must be a TreeNode3, or the cast throws.
        TreeNode3 treenode = (TreeNode3) node;
        Object value = treenode.getAttribute(Attr.marked);
        // At depth 0, a set marked flag is removed, and then the visited flag decides the second
        // step. At any other depth, the marked value itself decides whether visited is cleared.
        if (depth == 0) {
            // The test is by identity, so only the Boolean.TRUE instance counts as set.
            if (value == Boolean.TRUE) {
                treenode.setAttribute(Attr.marked, null);
            }
            value = treenode.getAttribute(Attr.visited);
        }
        if (value != Boolean.TRUE) {
            return;
        }
        treenode.setAttribute(Attr.visited, null);
    }
}

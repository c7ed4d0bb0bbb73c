package com.zenbenex;

import app.core.Node3;

class FlagResetHandler extends AbstractNodeVisitor {
    final NodeOwner owner;

    FlagResetHandler(NodeOwner owner) {
        this.owner = owner;
    }

    @Override
    public void visitNode(Node3 node) {
        int depth = StateHolder.depth;
        TreeNode3 treenode = (TreeNode3) node;
        Object value = treenode.getProperty(Attr.marked);
        if (depth == 0) {
            if (value == Boolean.TRUE) {
                treenode.putProperty(Attr.marked, null);
            }
            value = treenode.getProperty(Attr.flagged);
        }
        if (value != Boolean.TRUE) {
            return;
        }
        treenode.putProperty(Attr.flagged, null);
    }
}

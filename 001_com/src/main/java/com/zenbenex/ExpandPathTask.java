/*
 * Runnable that expands one path in a tree. It builds the TreePath from the holder's node array at
 * run time rather than at construction.
 */
package com.zenbenex;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

class ExpandPathTask implements Runnable {
    final CheckBoxOwner owner;
    final JTree tree;
    final PathHolder path;

    ExpandPathTask(CheckBoxOwner owner, JTree tree, PathHolder path) {
        this.owner = owner;
        this.tree = tree;
        this.path = path;
    }

    @Override
    public void run() {
        // getPath() is read only when the task runs, so later changes to the holder before then
        // take effect.
        this.tree.expandPath(new TreePath(this.path.getPath()));
    }
}

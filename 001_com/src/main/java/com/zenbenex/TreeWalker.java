/*
 * Abstract depth-first, pre-order traversal of DefaultMutableTreeNode descendants. Subclasses
 * implement visit and may override onFinish. walk visits every descendant of the given node, but
 * not the node itself, and passes each one a running index. cancel stops the walk before the next
 * visit or descent; onFinish still runs afterwards.
 */
package com.zenbenex;

import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

public abstract class TreeWalker {
    /**
     * Never reset, so a walker that has been cancelled visits nothing on later walks.
     */
    private boolean cancelled;
    /**
     * Running pre-order index, reset to 0 only after a walk ends.
     */
    private int counter = 0;

    protected TreeWalker() {
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    public void cancel() {
        this.cancelled = true;
    }

    public void walkTree(JTree jTree) {
        this.walk((DefaultMutableTreeNode) jTree.getModel().getRoot());
    }

    public void walk(DefaultMutableTreeNode defaultMutableTreeNode) {
        this.walkChildren(defaultMutableTreeNode.children());
        this.onFinish();
        this.counter = 0;
    }

    protected abstract void visit(DefaultMutableTreeNode node, int index);

    protected void onFinish() {
    }

    // depth-first walk that stops as soon as the walker is cancelled
    private void walkChildren(Enumeration enumeration) {
        while (!this.cancelled && enumeration.hasMoreElements()) {
            DefaultMutableTreeNode defaultMutableTreeNode = (DefaultMutableTreeNode) enumeration.nextElement();
            // Indices start at 0 in pre-order. For a root with child A, grandchild A1 under A and
            // a second child B, the indices are A=0, A1=1 and B=2.
            this.visit(defaultMutableTreeNode, this.counter++);
            if (this.cancelled) {
                return;
            }
            this.walkChildren(defaultMutableTreeNode.children());
        }
    }
}

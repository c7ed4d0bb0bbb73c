/*
 * Visitor that, as nodes are visited, keeps in results[0] the node on line targetEnd with the
 * largest column seen so far, and tracks that column in bestEnd. The caller passes in a
 * one-element array and reads it after the walk.
 */
package com.zenbenex;

import app.core.Node3;

class BestMatchVisitor extends ProcessingVisitor {
    final OuterTree tree;
    final int targetEnd;
    final Node3[] results;
    int bestEnd;
    BestMatchVisitor(final OuterTree tree, final int targetEnd, final Node3[] results) {
        super();
        this.tree = tree;
        this.targetEnd = targetEnd;
        this.results = results;
    }
    
    @Override
    public void visitNode(final Node3 node3) {
        final boolean flag = ComparisonFlags.flag;
        int n = node3.getLine();
        int limit = this.targetEnd;
        if (!flag) {
            if (n != limit) {
                return;
            }
            n = node3.getColumn();
            limit = this.bestEnd;
        }
        // The test is strictly greater-than, and bestEnd starts at 0. So a node at column 0 is
        // never picked, and when two nodes share a column the first one visited is kept.
        if (n > limit) {
            this.results[0] = node3;
            this.bestEnd = node3.getColumn();
        }
    }
}

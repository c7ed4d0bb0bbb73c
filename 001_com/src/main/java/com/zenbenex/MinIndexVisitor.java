/*
 * Scans nodes and keeps in holder[0] the node on line kind with the smallest positive column,
 * tracking that column in best.
 */
package com.zenbenex;

import app.core.Node3;

class MinIndexVisitor extends ProcessingVisitor {

  /**
   * MAX_VALUE lets the first match win; columns 5 then 3 leave best at 3.
   */
  int best = Integer.MAX_VALUE;
  final int kind;
  final TreeNode3[] holder;
  final OuterTree outer;

  MinIndexVisitor(OuterTree outer, int kind, TreeNode3[] holder) {
    this.outer = outer;
    this.kind = kind;
    this.holder = holder;
  }

  @Override
  public void visitNode(Node3 node) {
    final boolean shortcuts = ComparisonFlags.inverted;
    int value = node.getLine();
    int limit = kind;

    if (!shortcuts) {
      if (value != limit) return;

      value = node.getColumn();
      limit = best;
    }

    if (value >= limit) return;

    value = node.getColumn();

    // remember the matching node with the smallest positive child count
    if (value > 0) {
      best = node.getColumn();
      holder[0] = (TreeNode3)node;
    }
  }
}

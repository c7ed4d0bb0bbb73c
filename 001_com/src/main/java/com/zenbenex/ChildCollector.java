package com.zenbenex;

import app.core.Node3;

/**
 * Visitor that stores each visited node which is not hidden in a one-element array.
 *
 */
class ChildCollector extends ProcessingVisitor {
  /** Collector array for the found node. */
  final TreeNode3[] results;
  /** Reference to parent {@link AbstractProcessor} class. */
  final AbstractProcessor parent;
  /**
   * Constructor, receiving reference to node (from where to start traversal) and an array instance offering space for one collected node.
   * 
   * @param parent reference to parent {@link AbstractProcessor} class
   * @param start reference to start node for traversal
   * @param collector the 1-dimensional array that will be filled with the found node (left unchanged if none was found)
   */
  ChildCollector(AbstractProcessor parent, Node3 start, TreeNode3[] collector) {
    super();
    this.parent = parent;
    this.results = collector;
    // the walk starts once the array to fill is set
    process(start);
  }
  @Override
  public void visitNode(Node3 node) {
    TreeNode3 item = (TreeNode3) node;
    if (item.isPositionKnown())
      this.results[0] = item;
  }
}

/*
 * Tree visitor that looks for the first node whose Item user object matches, and stores that node
 * in slot 0 of the caller's array.
 */
package com.zenbenex;

import javax.swing.tree.DefaultMutableTreeNode;

class TreeNodeFinder2 extends TreeWalker {
  final DefaultMutableTreeNode[]         selectedNode;
  final Model                            owner;

  TreeNodeFinder2(Model model, DefaultMutableTreeNode[] selectedNodes) {
    super();
    owner = model;
    selectedNode = selectedNodes;
  }

  @Override
  protected void visit(DefaultMutableTreeNode defaultmutabletreenode, int i) {
    Item pair = (Item) defaultmutabletreenode.getUserObject();
    if (Switches.mode == 0 && pair == null) {
      return;
    }
    // When a match is found, cancel() is called after the node is stored; the array must have at
    // least one slot.
    if (pair.matches()) {
      selectedNode[0] = defaultmutabletreenode;
      cancel();
    }
  }

}

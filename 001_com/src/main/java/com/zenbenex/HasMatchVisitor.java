/*
 * Walks a tree and stops at the first node whose Item user object matches, reporting the hit
 * through found[0].
 */
package com.zenbenex;

import javax.swing.tree.DefaultMutableTreeNode;

class HasMatchVisitor extends TreeWalker
{
  /**
   * A one-slot array the caller passes in and reads after the walk.
   */
  final boolean[] found;
  final Model owner;

  HasMatchVisitor(Model owner, boolean[] found)
  {
    super();
    this.owner = owner;
    this.found = found;
  }

  @Override
  protected void visit(DefaultMutableTreeNode node,
      int depth)
  {
    int c = MessageFormatter.count;
    Item u = (Item) node.getUserObject();
    Item item = u;
    // When the count is zero, nodes without an Item are skipped. Otherwise matches() is called
    // directly.
    if (c == 0)
    {
      if (item == null)
      {
        return;
      }
      item = u;
    }
    if (!item.matches())
    {
      return;
    }
    found[0] = true;
    cancel();
  }
}

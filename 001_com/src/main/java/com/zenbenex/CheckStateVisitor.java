/*
 * Derives a tree node's check state from its children in the owning results panel's check model.
 * It counts the checked and unchecked children, then marks the node gray checked when the counts
 * are mixed, checked when only checked children exist, and unchecked when only unchecked ones do.
 * Leaves are left as they are, and nothing is touched while BusyTask.activeCount is nonzero.
 */
package com.zenbenex;

import java.util.Enumeration;

import javax.swing.tree.TreeNode;

class CheckStateVisitor extends TreeVisitor2<TreeNode>
{
  //--------------------------------------------------------------------------
  // Fields
  //--------------------------------------------------------------------------

  final ResultsPanel owner;

  //--------------------------------------------------------------------------
  // Constructors
  //--------------------------------------------------------------------------

  CheckStateVisitor(final ResultsPanel owner)
  {
    super();
    this.owner = owner;
  } // end of <CheckStateVisitor>

  //--------------------------------------------------------------------------
  // Other methods
  //--------------------------------------------------------------------------

  public void visitNode(final TreeNode treeNode)
  {
    // activeCount is read once, so the whole visit sees one value; any nonzero value makes the
    // method return without changing the model.
    final int activeCount = BusyTask.activeCount;
    int n = treeNode.isLeaf() ? 1 : 0;
    if (activeCount == 0) {
      if (n != 0) {
        return;
      }
      n = 0;
    }
    // Every node that gets this far starts from zero, because leaves have already returned above.
    int checkedCount = n;
    int uncheckedCount = 0;
    final Enumeration children = treeNode.children();
    while (children.hasMoreElements()) {
      final TreeNode child = (TreeNode)children.nextElement();
      if (activeCount != 0) {
        break;
      }
      // Each direct child's own checked state is read from the model; grandchildren are not looked
      // at here.
      if (ResultsPanel.checkModelOf(this.owner).getChecked(child)) {
        ++checkedCount;
      }
      else {
        ++uncheckedCount;
      }
    }
    if (activeCount != 0) {
      return;
    }
    // mixed children leave the node gray checked
    if (checkedCount > 0 && uncheckedCount > 0) {
      ResultsPanel.checkModelOf(this.owner).setGrayChecked(treeNode, true);
    }
    else if (checkedCount > 0) {
      ResultsPanel.checkModelOf(this.owner).setChecked(treeNode, true);
    }
    else if (uncheckedCount > 0) {
      // A node with no children leaves both counts at zero, so none of the three branches runs and
      // its state is kept.
      ResultsPanel.checkModelOf(this.owner).setChecked(treeNode, false);
    }
  }
} // end of class

/*
 * Base for tree items that display fixed text and let subclasses fill a given
 * DefaultMutableTreeNode through populateNode.
 */
package com.zenbenex;

import javax.swing.tree.DefaultMutableTreeNode;

abstract class TreeItem2 {
   private String text;

   protected TreeItem2(String text) {
      this.text = text;
   }

   abstract protected void populateNode(DefaultMutableTreeNode node);

   @Override
   public String toString() {
      return this.text;
   }
}

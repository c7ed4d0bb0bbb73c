/*
 * Responds to every tree selection change by scheduling a RefreshTask2 through
 * GraphicsUtil.runLater. The event's contents are ignored.
 */
package com.zenbenex;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class TreeSelectionHandler implements TreeSelectionListener {
   final TreeNodeBase owner;

   TreeSelectionHandler(TreeNodeBase owner) {
      this.owner = owner;
   }

   @Override
   public void valueChanged(TreeSelectionEvent e) {
      GraphicsUtil.runLater(new RefreshTask2(this));
   }
}

/*
 * A striped table that removes the border of its enclosing scroll pane each time Swing configures
 * that pane.
 */
package com.zenbenex;

import java.awt.Container;

import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.table.TableModel;

class TableScrollBorderRemover extends StripedTable {
   final SettingsPanel owner;

   TableScrollBorderRemover(SettingsPanel owner, TableModel model) {
      super(model);
      this.owner = owner;
   }

   @Override
   protected void configureEnclosingScrollPane() {
      int flag = BuildFlags.mode;
      // The super call runs first, so the border cleared afterwards is not set again by it.
      super.configureEnclosingScrollPane();
      Container container = this.getParent();
      if (flag == 0) {
         // In mode 0 the table must sit in a JViewport whose parent is a JScrollPane; otherwise
         // nothing changes.
         if (!(container instanceof JViewport)) {
            return;
         }

         container = this.getParent().getParent();
      }

      if (flag == 0) {
         if (!(container instanceof JScrollPane)) {
            return;
         }
      }

      JScrollPane scrollPane = (JScrollPane)container;
      scrollPane.setBorder(null);
   }
}

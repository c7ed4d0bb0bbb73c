/*
 * Reapplies the mode chosen in the owner's mode box each time the action fires. It calls
 * `ModeHolder.applyMode` with the config, node, tree and renderer fixed at construction. The
 * selected index is read at event time, so every firing uses the box's current choice.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import app.core.ButtonBarBase;
import app.core.CellConstraint;

class SelectionAction implements ActionListener {
   final ButtonBarBase config;
   final CellConstraint node;
   final JTree tree;
   final DefaultTreeCellRenderer renderer;
   final ModeHolder owner;

   SelectionAction(ModeHolder owner, ButtonBarBase config, CellConstraint node, JTree tree, DefaultTreeCellRenderer renderer) {
      this.owner = owner;
      this.config = config;
      this.node = node;
      this.tree = tree;
      this.renderer = renderer;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      ModeHolder.applyMode(this.owner, this.config, this.node, this.tree, this.renderer, ModeHolder.getModeBox(this.owner).getSelectedIndex());
   }
}

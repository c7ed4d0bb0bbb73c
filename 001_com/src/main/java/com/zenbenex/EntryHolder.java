/*
 * Holds a node, label, hidden and active flags fixed at construction, plus a selected flag that
 * starts false and alone can change.
 */
package com.zenbenex;

import app.core.Node3;

class EntryHolder {
   private TreeNode3 item;
   private String label;
   private boolean active;
   private boolean hidden;
   private boolean selected;

   public EntryHolder(Node3 item, boolean hidden, String label, boolean active) {
      // The cast throws ClassCastException when the given Node3 is not a TreeNode3.
      this.item = (TreeNode3)item;
      this.label = label;
      this.active = active;
      this.hidden = hidden;
   }

   public TreeNode3 getItem() {
      return item;
   }

   public String getLabel() {
      return label;
   }

   public boolean isHidden() {
      return hidden;
   }

   public boolean isActive() {
      return active;
   }

   public boolean isSelected() {
      return selected;
   }

   public void setSelected(boolean selected) {
      this.selected = selected;
   }
}

/*
 * On each change event, resets the outer pane's hovered tab index to -1, an index no tab has.
 */
package com.zenbenex;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ResetListener implements ChangeListener {
   final GradientTabbedPaneUI2 outer;

   ResetListener(GradientTabbedPaneUI2 outer) {
      this.outer = outer;
   }

   @Override
   public void stateChanged(ChangeEvent event) {
      this.outer.hoveredTabIndex = -1;
   }
}

/*
 * On each action event, reads the owner panel's toggle box state and passes it to
 * OptionsPanel4.applyToggle for that panel.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleActionListener implements ActionListener {
   final OptionsPanel4 owner;
   
   ToggleActionListener(OptionsPanel4 owner) {
      this.owner = owner;
   }
   
   @Override
   public void actionPerformed(ActionEvent e) {
      OptionsPanel4.applyToggle(owner, OptionsPanel4.getToggleBox(owner).isSelected());
   }
}

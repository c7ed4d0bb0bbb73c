package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleActionListener implements ActionListener {
   final OptionsPanel owner;
   
   ToggleActionListener(OptionsPanel owner) {
      this.owner = owner;
   }
   
   @Override
   public void actionPerformed(ActionEvent e) {
      OptionsPanel.applyToggle(owner, OptionsPanel.getToggleBox(owner).isSelected());
   }
}

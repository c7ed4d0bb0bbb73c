package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;

class ToggleEnabledListener implements ActionListener {
   final JLabel firstLabel;
   final JLabel secondLabel;
   final OptionsPanel owner;

   ToggleEnabledListener(OptionsPanel panel, JLabel first, JLabel second) {
      owner = panel;
      this.firstLabel = first;
      this.secondLabel = second;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      boolean enabled = owner.isOptionEnabled();
      this.firstLabel.setEnabled(enabled);
      this.secondLabel.setEnabled(enabled);
      OptionsPanel.getFirstControl(owner).setEnabled(enabled);
      OptionsPanel.getSecondControl(owner).setEnabled(enabled);
   }
}

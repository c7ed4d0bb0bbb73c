/*
 * On each action, reads the panel's isOptionEnabled and applies it to two labels and two panel
 * controls, so all four follow the option together.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;

class ToggleEnabledListener implements ActionListener {
   final JLabel firstLabel;
   final JLabel secondLabel;
   final OptionsPanel4 owner;

   ToggleEnabledListener(OptionsPanel4 panel, JLabel first, JLabel second) {
      owner = panel;
      this.firstLabel = first;
      this.secondLabel = second;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      // Read once, so all four components get the same value even if the option changes meanwhile.
      boolean enabled = owner.isOptionEnabled();
      this.firstLabel.setEnabled(enabled);
      this.secondLabel.setEnabled(enabled);
      OptionsPanel4.getFirstControl(owner).setEnabled(enabled);
      OptionsPanel4.getSecondControl(owner).setEnabled(enabled);
   }
}

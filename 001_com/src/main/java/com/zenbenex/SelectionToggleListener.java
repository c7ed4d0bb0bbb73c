/*
 * On each action it clears the settings table's selection. It then turns the table, its label, its
 * helper component, the choice combo, the radio label and three radio buttons on or off together,
 * following the option check box.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;

class SelectionToggleListener implements ActionListener
{
   SelectionToggleListener (SettingsPanel4 owner, JLabel tableLabel, JLabel radioLabel)
   {
      this.owner       = owner;
      this.tableLabel  = tableLabel;
      this.radioLabel  = radioLabel;
   }

   /**
    * The event is not used; the new state comes from the check box at the moment of the call, so
    * repeated calls give the same result.
    */
   public void actionPerformed (ActionEvent ignored)
   {
      // The selection is cleared on every call, whether the controls end up on or off.
      SettingsPanel4.getTable(owner).clearSelection();

      boolean ena = SettingsPanel4.getOptionCheckBox(owner).isSelected();

      tableLabel.setEnabled(ena);
      SettingsPanel4.getTable(owner).setEnabled(ena);
      SettingsPanel4.getTableHelper(owner).getComponent().setEnabled(ena);
      SettingsPanel4.getChoiceCombo(owner).setEnabled(ena);
      radioLabel.setEnabled(ena);
      SettingsPanel4.getRadioDefault(owner).setEnabled(ena);
      SettingsPanel4.getRadioThird(owner).setEnabled(ena);
      SettingsPanel4.getRadioSecond(owner).setEnabled(ena);
   }

   final JLabel                 tableLabel;
   final JLabel                 radioLabel;
   final SettingsPanel4         owner;
}

/*
 * On each action, enables or disables the owner's primary and secondary controls together so both
 * match whether the settings toggle is selected.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleEnabler2 implements ActionListener
{
    final SettingsPanel owner;
    
    ToggleEnabler2(SettingsPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        SettingsPanel.getPrimaryControl(owner).setEnabled(SettingsPanel.getToggle(owner).isSelected());
        SettingsPanel.getSecondaryControl(owner).setEnabled(SettingsPanel.getToggle(owner).isSelected());
    }
}

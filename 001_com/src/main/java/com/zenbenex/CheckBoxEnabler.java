/*
 * Sets the enabled state of the owner's dependent check box from the owner's toggle whenever an
 * action fires.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class CheckBoxEnabler implements ActionListener
{
    final TableModelHandler owner;
    
    CheckBoxEnabler(TableModelHandler owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
        JCheckBox p1 = TableModelHandler.getDependentBox(owner);
        boolean b1 = TableModelHandler.getToggle(owner).isSelected();

        // With mode zero the toggle state is inverted, so a selected toggle disables the dependent
        // box.
        if (BuildFlags.mode == 0)
            b1 = !b1;

        p1.setEnabled(b1);
    }
}

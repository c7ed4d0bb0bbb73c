/*
 * Action listener that sets whether a dependent checkbox is enabled from the state of a toggle,
 * both taken from the owning TableModelHandler.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class ToggleEnabledListener3 implements ActionListener {
    final TableModelHandler owner;

    ToggleEnabledListener3(TableModelHandler owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        JCheckBox box = TableModelHandler.getDependentBox(this.owner);
        boolean selected = TableModelHandler.getToggle(this.owner).isSelected();
        // When BuildFlags.mode is nonzero, the box follows the toggle. When the mode is 0 the
        // result is inverted, so a selected toggle disables the box.
        boolean enabled = BuildFlags.mode != 0 ? selected : !selected;
        box.setEnabled(enabled);
    }
}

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
        JCheckBox box = TableModelHandler.dependentBoxOf(this.owner);
        boolean selected = TableModelHandler.toggleOf(this.owner).isSelected();
        boolean enabled = BuildFlags.mode != 0 ? selected : !selected;
        box.setEnabled(enabled);
    }
}

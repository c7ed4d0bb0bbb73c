package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleEnabledListener4 implements ActionListener {
    final OptionsPanel owner;

    ToggleEnabledListener4(OptionsPanel optionsPanel) {
        this.owner = optionsPanel;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        OptionsPanel.getSaveButton(this.owner).setEnabled(OptionsPanel.isSaveEnabled(this.owner));
    }
}

/*
 * On any action, enables the panel's save button exactly when OptionsPanel3.isSaveEnabled reports
 * true for that panel, and disables it otherwise.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleEnabledListener4 implements ActionListener {
    final OptionsPanel3 owner;

    ToggleEnabledListener4(OptionsPanel3 optionsPanel) {
        this.owner = optionsPanel;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        OptionsPanel3.getSaveButton(this.owner).setEnabled(OptionsPanel3.isSaveEnabled(this.owner));
    }
}

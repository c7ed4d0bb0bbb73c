package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Resets the panel's combo box to its first entry.
 *
 */
class ComboResetListener implements ActionListener {

    ComboResetListener(OptionsPanel3 optionspanel)
    {
        panel = optionspanel;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        panel.comboBox.setSelectedIndex(0);
    }

    final OptionsPanel3 panel;
}

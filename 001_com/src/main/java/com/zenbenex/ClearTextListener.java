/*
 * Action listener that, whenever it fires, clears the owning Controller's value label by setting
 * its text to "".
 */
package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearTextListener implements ActionListener {
    final Controller owner;

    ClearTextListener(Controller owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        Controller.getValueLabel(this.owner).setText("");
    }
}

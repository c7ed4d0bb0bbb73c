package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearTextListener implements ActionListener {
    final SliderOwner owner;

    ClearTextListener(SliderOwner owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        SliderOwner.textFieldOf(this.owner).setText("");
    }
}

/*
 * Forwards every action event it receives to ActionDispatcher.handleAction, passing the dispatcher
 * it was built with.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonActionListener implements ActionListener {
    final ActionDispatcher owner;

    ButtonActionListener(ActionDispatcher dispatcher) {
        this.owner = dispatcher;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        ActionDispatcher.handleAction(this.owner);
    }
}

/*
 * Passes each action event on to the static ActionDispatcher.performAction for the held target;
 * the event's own details are not passed on.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder implements ActionListener {

final ActionDispatcher target;

ActionForwarder(final ActionDispatcher target) {
    this.target = target;
}

@Override
public void actionPerformed(final ActionEvent e) {
    ActionDispatcher.performAction(target);
}
}

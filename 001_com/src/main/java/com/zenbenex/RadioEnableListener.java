/*
 * Keeps a button's enabled state equal to the selected state of one radio button; an instance has
 * to be registered as a change listener on that radio button.
 */
package com.zenbenex;

import javax.swing.JButton;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Enables a button while its radio button is selected.
 *
 */
class RadioEnableListener implements ChangeListener {

    RadioEnableListener(ToggleOptionsPanel panel, JButton jbutton, JRadioButton jradiobutton)
    {
        owner = panel;
        button = jbutton;
        radio = jradiobutton;
    }

    @Override
    public void stateChanged(ChangeEvent changeevent)
    {
        // Runs on every change to the radio's model, such as arming or pressing, not only on
        // selection, and each time copies the current selected state.
        button.setEnabled(radio.isSelected());
    }

    final JButton button;
    final JRadioButton radio;
    final ToggleOptionsPanel owner;
}

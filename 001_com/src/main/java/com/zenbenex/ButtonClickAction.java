/*
 * Swing action that clicks its dispatcher's default button when fired, so a key binding can act
 * like pressing that button.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ButtonClickAction extends AbstractAction
{
    final ActionDispatcher owner;

    ButtonClickAction(ActionDispatcher owner, String name)
    {
        super(name);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        // The default button is looked up again on every event.
        ActionDispatcher.getDefaultButton(owner).doClick();
    }
}

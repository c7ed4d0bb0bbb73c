/*
 * Attaches a message dialog to its ComponentBinding when the window opens and detaches it when the
 * window closes, removing this listener at the same time. windowClosing forwards to windowClosed,
 * so detaching happens on whichever event arrives first. Because the listener removes itself
 * there, the later event never reaches it and detach runs once per close.
 */
package com.zenbenex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseHandler3 extends WindowAdapter
{

    @Override
    public void windowClosed(WindowEvent windowEvent)
    {
        dialog.removeWindowListener(this);
        binding.detach(dialog);
    }

    @Override
    public void windowClosing(WindowEvent windowEvent)
    {
        windowClosed(windowEvent);
    }

    @Override
    public void windowOpened(WindowEvent windowEvent)
    {
        binding.attach(dialog);
    }

    WindowCloseHandler3(MessageDialog messageDialog, ComponentBinding dialogmanager)
    {
        dialog = messageDialog;
        binding = dialogmanager;
    }

    final ComponentBinding binding;
    final MessageDialog dialog;
}

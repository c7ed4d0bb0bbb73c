/*
 * Window listener that, when its dialog is closing or closed, detaches itself from the dialog and
 * schedules a FlushTask built with this listener on the GUI thread.
 */
package com.zenbenex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener extends WindowAdapter
{
    final MessageDialog window;
    final OptionDialogTask owner;
    
    WindowCloseListener(OptionDialogTask owner, MessageDialog window) {
        this.owner = owner;
        this.window = window;
    }
    
    @Override
    public void windowClosing(WindowEvent e) {
        // Closing and closed both lead to the same cleanup.
        this.windowClosed(e);
    }
    
    @Override
    public void windowClosed(WindowEvent windowEvent) {
        // After removal, the window sends this listener no further events, so a closing event
        // followed by a closed event schedules only one FlushTask.
        this.window.removeWindowListener(this);
        GuiThreads.invokeLater(new FlushTask(this));
    }
}

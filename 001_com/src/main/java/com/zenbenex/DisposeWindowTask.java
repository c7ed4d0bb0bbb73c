/*
 * Hides and then disposes the window that contains the given panel, wrapped as a Runnable so the
 * work can be scheduled to run later.
 */
package com.zenbenex;

import java.awt.Window;

import javax.swing.SwingUtilities;

class DisposeWindowTask implements Runnable
{
    final ClosablePanel component;
    
    DisposeWindowTask(ClosablePanel component) {
        this.component = component;
    }
    
    @Override
    public void run() {
        // getWindowAncestor returns null for a panel that is not inside a window, and the next
        // line would then throw NullPointerException.
        final Window windowAncestor = SwingUtilities.getWindowAncestor(component);
        windowAncestor.setVisible(false);
        windowAncestor.dispose();
    }
}

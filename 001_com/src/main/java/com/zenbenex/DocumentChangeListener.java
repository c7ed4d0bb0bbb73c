/*
 * Queues a new TextCheckTask for the owning SearchFieldBinder through GuiThreads.invokeLater on
 * every insert, remove or attribute change, instead of running the check inside the listener
 * callback.
 */
package com.zenbenex;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentChangeListener implements DocumentListener
{

    final SearchFieldBinder owner;

    DocumentChangeListener (SearchFieldBinder owner)
    {
        this.owner = owner;
    }

    private void refreshLater ()
    {
        // A new task is made for each event, so several quick edits queue several checks.
        GuiThreads.invokeLater(new TextCheckTask(this));
    }

    public void changedUpdate (DocumentEvent e)
    {
        refreshLater();
    }

    public void insertUpdate (DocumentEvent e)
    {
        refreshLater();
    }

    public void removeUpdate (DocumentEvent e)
    {
        refreshLater();
    }
}

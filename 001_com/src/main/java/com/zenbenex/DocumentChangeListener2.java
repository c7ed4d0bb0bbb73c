/*
 * Listens to a text document and, on every insert, removal or attribute change, queues a
 * ValidateAndSubmitTask through GuiThreads.invokeLater instead of acting inside the event. All
 * three callbacks share one handler that ignores the event details.
 */
package com.zenbenex;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentChangeListener2 implements DocumentListener
{
    final TextFieldBinding owner;

    DocumentChangeListener2(TextFieldBinding owner)
    {
        super();
        this.owner = owner;
    }

    private void handleChange(DocumentEvent event)
    {
        // Each change queues its own task, so typing three characters queues three tasks.
        GuiThreads.invokeLater(new ValidateAndSubmitTask(this));
    }

    @Override
    public void changedUpdate(DocumentEvent event)
    {
        handleChange(event);
    }

    @Override
    public void insertUpdate(DocumentEvent event)
    {
        handleChange(event);
    }

    @Override
    public void removeUpdate(DocumentEvent event)
    {
        handleChange(event);
    }
}

/*
 * Turns every change to a text field's document, whether insert, remove or attribute change, into
 * a NameValidationTask queued on the GUI thread.
 */
package com.zenbenex;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class TextFieldDocumentListener implements DocumentListener {
	final TextFieldBinding2 binding;

	TextFieldDocumentListener(TextFieldBinding2 owner) {
        this.binding = owner;
    }

	@Override
	public void changedUpdate(DocumentEvent e) {
        handle(e);
    }

    private void handle(DocumentEvent e) {
        // The event is not inspected and each change queues its own task, so a burst of typing
        // schedules one validation per edit.
        GuiThreads.invokeLater(new NameValidationTask(this));
    }

    @Override
	public void insertUpdate(DocumentEvent e) {
        handle(e);
    }

	@Override
	public void removeUpdate(DocumentEvent e) {
        handle(e);
    }
}

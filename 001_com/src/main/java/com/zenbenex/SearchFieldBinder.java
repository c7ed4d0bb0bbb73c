package com.zenbenex;

import javax.swing.JTextField;
import javax.swing.event.DocumentListener;

/**
 * Binds a dialog's button to its key field (see {@link MessageDialog#initWindow}): while the dialog is open, each
 * change of the field enables the button where the field holds a key, else disables it and shows the dialog's hint
 * ({@link TextCheckTask}). ValueEditor makes one for its names and values dialog.
 */
class SearchFieldBinder extends ComponentBinding {

	final ValueEditor owner;
	final JTextField input;
	final JTextField valueField;
	final MessageDialog connection;
	private final DocumentListener listener = new DocumentChangeListener(this);

	SearchFieldBinder(ValueEditor owner, JTextField keyField, JTextField valueField, MessageDialog dialog) {
		this.owner = owner;
		this.input = keyField;
		this.valueField = valueField;
		this.connection = dialog;
	}

	@Override
	public void attach(MessageDialog dialog) {
		input.getDocument().addDocumentListener(listener);
	}

	@Override
	public void detach(MessageDialog dialog) {
		input.getDocument().removeDocumentListener(listener);
	}
}

package com.zenbenex;

import javax.swing.JTextField;

/**
 * Binds a dialog's button to its key field (see {@link MessageDialog#initWindow}): while the dialog is open, each
 * change of the field enables the button where the field holds a key, else disables it and shows the dialog's hint
 * ({@link TextCheckTask}). ValueEditor makes one for its key and value dialog.
 */
class SearchFieldBinder extends ComponentBinding {

	final JTextField input;
	final MessageDialog connection;
	private final DocumentChangeListener documentListener = new DocumentChangeListener(this);

	SearchFieldBinder(JTextField input, MessageDialog dialog) {
		this.input = input;
		this.connection = dialog;
	}

	@Override
	public void attach(MessageDialog dialog) {
		input.getDocument().addDocumentListener(documentListener);
	}

	@Override
	public void detach(MessageDialog dialog) {
		input.getDocument().removeDocumentListener(documentListener);
	}
}

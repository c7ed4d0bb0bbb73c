package com.zenbenex;

import javax.swing.JTextField;

/**
 * Binds a dialog's button to a text field (see {@link MessageDialog#initWindow}): while the dialog is open, each
 * change of the field enables the button where the field holds a name, else disables it and shows the dialog's
 * hint ({@link NameValidationTask}).
 */
class TextFieldBinding2 extends ComponentBinding {

	final JTextField textField;
	final MessageDialog listener;
	private final TextFieldDocumentListener documentListener = new TextFieldDocumentListener(this);

	TextFieldBinding2(JTextField textField, MessageDialog dialog) {
		this.textField = textField;
		this.listener = dialog;
	}

	@Override
	public void attach(MessageDialog dialog) {
		textField.getDocument().addDocumentListener(documentListener);
	}

	@Override
	public void detach(MessageDialog dialog) {
		textField.getDocument().removeDocumentListener(documentListener);
	}
}

/*
 * Links a text field to a dialog binding by adding one document listener on attach and removing it
 * on detach; neither method reads its dialog argument.
 */
package com.zenbenex;

import javax.swing.JTextField;
import javax.swing.event.DocumentListener;

class TextFieldBinding extends ComponentBinding {
	final Owner owner;
	final MessageDialog binding;
	final JTextField textField;
	/**
	 * Each binding creates its own listener once, so detach removes the very instance that attach
	 * added.
	 */
	final DocumentListener documentListener = new DocumentChangeListener2(this);

	//
	// ComponentBinding
	//

	TextFieldBinding(
		Owner owner,
		final JTextField textField,
		final MessageDialog binding
	) {
		this.owner = owner;
		this.textField = textField;
		this.binding = binding;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void attach(MessageDialog dialog) {
		textField.getDocument().addDocumentListener(documentListener);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void detach(MessageDialog dialog) {
		textField.getDocument().removeDocumentListener(documentListener);
	}
}

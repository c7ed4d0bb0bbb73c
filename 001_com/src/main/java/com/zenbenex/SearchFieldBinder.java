package com.zenbenex;

import javax.swing.JTextField;
import javax.swing.event.DocumentListener;

/** Follows the name field of the names and values dialog while it is open: its OK is enabled while a name is typed. */
class SearchFieldBinder extends ComponentBinding {

	final ValueEditor owner;
	final JTextField keyField;
	final JTextField valueField;
	final MessageDialog dialog;
	private final DocumentListener listener = new DocumentChangeListener(this);

	SearchFieldBinder(ValueEditor owner, JTextField keyField, JTextField valueField, MessageDialog dialog) {
		this.owner = owner;
		this.keyField = keyField;
		this.valueField = valueField;
		this.dialog = dialog;
	}

	@Override
	public void attach(MessageDialog dialog) {
		keyField.getDocument().addDocumentListener(listener);
	}

	@Override
	public void detach(MessageDialog dialog) {
		keyField.getDocument().removeDocumentListener(listener);
	}
}

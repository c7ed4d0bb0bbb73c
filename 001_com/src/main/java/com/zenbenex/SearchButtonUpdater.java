package com.zenbenex;

/** After a key typed in RegexSearchDialog's field: the dialog's OK button is enabled while the field holds text. */
class SearchButtonUpdater implements Runnable {
	final TypedKeyListener listener;

	SearchButtonUpdater(TypedKeyListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.owner.getOkButton().setEnabled(listener.field.getText().length() > 0);
	}
}

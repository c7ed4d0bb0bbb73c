package com.zenbenex;

/** Enables the names and values dialog's OK button while the name field is not blank. */
class FormSubmitRunnable implements Runnable {

	final DocumentChangeListener owner;

	FormSubmitRunnable(DocumentChangeListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		SearchFieldBinder binder = owner.owner;
		binder.setCancelEnabled(!StringUtil.isBlank(binder.keyField.getText()), binder.dialog);
	}
}

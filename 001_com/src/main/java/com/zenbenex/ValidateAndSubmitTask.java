package com.zenbenex;

/** Enables the rule dialog's OK button while the name field is not blank. */
class ValidateAndSubmitTask implements Runnable {

	final DocumentChangeListener2 owner;

	ValidateAndSubmitTask(DocumentChangeListener2 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		TextFieldBinding binding = owner.owner;
		binding.setCancelEnabled(!StringUtil.isBlank(binding.textField.getText()), binding.binding);
	}
}

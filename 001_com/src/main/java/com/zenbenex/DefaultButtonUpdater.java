package com.zenbenex;

/**
 * Makes the dialog's first button its default button when the dialog's buttons carry the marker text, else its
 * cancel button.
 */
class DefaultButtonUpdater implements Runnable {

	final DialogCloseListener3 owner;

	DefaultButtonUpdater(DialogCloseListener3 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.window.getRootPane().setDefaultButton(owner.containsToken() ? owner.closeButton : owner.cancelButton);
	}
}

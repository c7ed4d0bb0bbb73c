/*
 * Validates the bound text field when run. Blank text (after trim) calls setCancelEnabled(false)
 * and shows an info message; any other text calls setCancelEnabled(true), then clears the
 * listener.
 */
package com.zenbenex;

class NameValidationTask implements Runnable {

	final TextFieldDocumentListener dialog;

	private static final String empty = "".intern();

	NameValidationTask(TextFieldDocumentListener dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		int flag = BuildFlags.flag;
		TextFieldBinding2 binding = this.dialog.binding;
		if (flag == 0) {
			// Whitespace-only input counts as blank, so "   " takes this branch.
			if (binding.textField.getText().trim()
					.length() == 0) {
				this.dialog.binding.setCancelEnabled(false,
						this.dialog.binding.listener);
				this.dialog.binding.listener.showInfo(empty);
				return;
			}

			this.dialog.binding.setCancelEnabled(true,
					this.dialog.binding.listener);
			binding = this.dialog.binding;
		}

		binding.listener.clear();
	}
}

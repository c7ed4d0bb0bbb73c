package com.zenbenex;

class NameValidationTask implements Runnable {

	final NameDialog dialog;

	private static final String empty = "".intern();

	NameValidationTask(NameDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		int flag = BuildFlags.flag;
		NameBinding binding = this.dialog.binding;
		if (flag == 0) {
			if (binding.textField.getText().trim()
					.length() == 0) {
				this.dialog.binding.setActive(false,
						this.dialog.binding.listener);
				this.dialog.binding.listener.setText(empty);
				return;
			}

			this.dialog.binding.setActive(true,
					this.dialog.binding.listener);
			binding = this.dialog.binding;
		}

		binding.listener.refresh();
	}
}

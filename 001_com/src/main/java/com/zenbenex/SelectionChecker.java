package com.zenbenex;

class SelectionChecker implements ToggleListener {
	final OptionsPanel owner;

	@Override
	public boolean isChecked() {
		return OptionsPanel.getToggle(this.owner).isSelected();
	}

	SelectionChecker(OptionsPanel owner) {
		this.owner = owner;
	}
}

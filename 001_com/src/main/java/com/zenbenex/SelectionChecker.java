/*
 * Reports the checked state by reading whether the owning OptionsPanel4's toggle is selected.
 */
package com.zenbenex;

class SelectionChecker implements ToggleListener {
	final OptionsPanel4 owner;

	@Override
	public boolean isChecked() {
		return OptionsPanel4.getToggle(this.owner).isSelected();
	}

	SelectionChecker(OptionsPanel4 owner) {
		this.owner = owner;
	}
}

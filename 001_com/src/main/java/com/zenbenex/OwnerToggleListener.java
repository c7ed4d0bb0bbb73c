/*
 * Reports the owner's check box selection, read afresh on every isChecked call.
 */
package com.zenbenex;

class OwnerToggleListener implements ToggleListener {
	final TableOwner owner;

	OwnerToggleListener(TableOwner tableOwner) {
        this.owner = tableOwner;
    }

	@Override
	public boolean isChecked() {
        return TableOwner.getCheckBox(this.owner).isSelected();
    }
}

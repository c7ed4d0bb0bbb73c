package com.zenbenex;

class OwnerToggleListener implements ToggleListener {
	final TableOwner owner;

	OwnerToggleListener(TableOwner tableOwner) {
        this.owner = tableOwner;
    }

	@Override
	public boolean isSelected() {
        return TableOwner.getCheckBox(this.owner).isSelected();
    }
}

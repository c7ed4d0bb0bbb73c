package com.zenbenex;

import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;

/**
 * A group of check boxes of which one at most is selected: selecting one clears the others, clearing the selected
 * one leaves none selected.
 */
class SingleSelectionGroup extends ButtonGroup {

	@Override
	public void setSelected(ButtonModel model, boolean selected) {
		if (selected) {
			super.setSelected(model, true);
		} else if (isSelected(model)) {
			clearSelection();
		}
	}
}

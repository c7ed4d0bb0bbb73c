/*
 * Keeps a group of OptionsPanel3 controls (text fields, buttons, list, mode box and help label)
 * enabled exactly while the panel's enable check box is selected, copying the box state to each of
 * them through the panel's static accessors on every action event.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckBoxToggleListener implements ActionListener {
	final OptionsPanel3 panel;

	@Override
	public void actionPerformed(ActionEvent event) {
		// The selection is read when the event fires, so the listener keeps no state beyond the
		// panel it was built with.
		boolean flag = OptionsPanel3.getEnableCheckBox(panel).isSelected();
		OptionsPanel3.getInputField(panel).setEnabled(flag);
		OptionsPanel3.getBrowseButton(panel).setEnabled(flag);
		OptionsPanel3.getOutputField(panel).setEnabled(flag);
		OptionsPanel3.getLabelField(panel).setEnabled(flag);
		OptionsPanel3.getSizeField(panel).setEnabled(flag);
		OptionsPanel3.getSaveButton(panel).setEnabled(flag);
		OptionsPanel3.getResetButton(panel).setEnabled(flag);
		OptionsPanel3.getHelpLabel(panel).setEnabled(flag);
		OptionsPanel3.getListBox(panel).setEnabled(flag);
		OptionsPanel3.getTimeoutField(panel).setEnabled(flag);
		OptionsPanel3.getPathField(panel).setEnabled(flag);
		OptionsPanel3.getModeBox(panel).setEnabled(flag);
	}

	CheckBoxToggleListener(OptionsPanel3 panel) {
		super();
		this.panel = panel;
	}
}

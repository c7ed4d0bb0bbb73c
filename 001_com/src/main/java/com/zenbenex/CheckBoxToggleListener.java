package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckBoxToggleListener implements ActionListener {
	final OptionsPanel panel;

	@Override
	public void actionPerformed(ActionEvent event) {
		boolean flag = OptionsPanel.getEnableCheckBox(panel).isSelected();
		OptionsPanel.getInputField(panel).setEnabled(flag);
		OptionsPanel.getBrowseButton(panel).setEnabled(flag);
		OptionsPanel.getOutputField(panel).setEnabled(flag);
		OptionsPanel.getLabelField(panel).setEnabled(flag);
		OptionsPanel.getSizeField(panel).setEnabled(flag);
		OptionsPanel.getSaveButton(panel).setEnabled(flag);
		OptionsPanel.getResetButton(panel).setEnabled(flag);
		OptionsPanel.getHelpLabel(panel).setEnabled(flag);
		OptionsPanel.getListBox(panel).setEnabled(flag);
		OptionsPanel.getTimeoutField(panel).setEnabled(flag);
		OptionsPanel.getPathField(panel).setEnabled(flag);
		OptionsPanel.getModeBox(panel).setEnabled(flag);
	}

	CheckBoxToggleListener(OptionsPanel panel) {
		super();
		this.panel = panel;
	}
}

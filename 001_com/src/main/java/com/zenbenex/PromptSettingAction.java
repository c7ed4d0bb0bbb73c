package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JCheckBox;

/**
 * Keeps the choice of the start-up prompt's check box: the prompt shows again unless the box is in the given state.
 */
class PromptSettingAction implements ActionListener {

	final MainFrame owner;
	final String key;
	final boolean hiddenWhen;
	final JCheckBox checkBox;
	final Properties properties;

	PromptSettingAction(MainFrame owner, String key, boolean hiddenWhen, JCheckBox checkBox, Properties properties) {
		this.owner = owner;
		this.key = key;
		this.hiddenWhen = hiddenWhen;
		this.checkBox = checkBox;
		this.properties = properties;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		properties.setProperty(key, String.valueOf(checkBox.isSelected() != hiddenWhen));
		try {
			MainFrame.modelOf(owner).storePreferences(properties);
		} catch (IOException e) {
			EventBus.logger.error(e.getMessage(), e);
		}
	}
}

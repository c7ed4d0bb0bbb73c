package com.zenbenex;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Only the members that the file chooser's task of its browse button uses (ChooserTask): the settings and the path
 * field that the chosen file goes into.
 */
class SettingsPanel extends JPanel {

	final ItemSink settings;

	private final JTextField pathField = new JTextField(30);

	SettingsPanel(ItemSink settings) {
		this.settings = settings;
		add(pathField);
	}

	static JTextField pathFieldOf(SettingsPanel panel) {
		return panel.pathField;
	}
}

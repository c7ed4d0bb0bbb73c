package com.zenbenex;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Only the members that its file chooser's task uses (FileOpenDialogTask): its texts and the path field that the
 * chosen file goes into.
 */
class FileSettingsPanel extends JPanel {

	private final JTextField pathField = new JTextField(30);

	FileSettingsPanel() {
		add(pathField);
	}

	static String getString(FileSettingsPanel panel, String key) {
		return LocaleBundles.getBundle(FilterResources.class.getName()).getString(key);
	}

	static JTextField getPathField(FileSettingsPanel panel) {
		return panel.pathField;
	}
}

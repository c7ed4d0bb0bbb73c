package com.zenbenex;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The page shown for a page whose class is not found: it holds a path field with its browse button (the file chooser
 * with history, FileChooserAction) and keeps nothing in the settings.
 */
class SliderPanel extends AbstractEditorPanel {

	private static final String[] strings = { "", "" };

	private final JTextField pathField = new JTextField(30);

	SliderPanel(MainFrame owner) {
		super(owner);
		setLayout(new BorderLayout());
		JButton browse = new JButton(LocaleBundles.getBundle(ExportPanel.bundleName).getString(strings[1]));
		browse.addActionListener(new FileChooserAction(this));
		JPanel row = new JPanel(new BorderLayout());
		row.add(pathField, BorderLayout.CENTER);
		row.add(browse, BorderLayout.EAST);
		add(row, BorderLayout.NORTH);
	}

	@Override
	public String getTitle(boolean editMode) {
		return LocaleBundles.getBundle(ExportPanel.bundleName).getString(strings[0]);
	}

	@Override
	public void save() {
	}

	static JTextField getPathField(SliderPanel panel) {
		return panel.pathField;
	}

	static String getSelection(SliderPanel panel) {
		return panel.pathField.getText();
	}
}

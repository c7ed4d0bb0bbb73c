package com.zenbenex;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The preview window beside the main settings window. It shows the sample text of the pages; the source formatting
 * that fills it is not on the start path, so it stays empty here.
 */
class Controller extends JDialog {

	private static final String[] strings = { "" };

	private final JTextArea preview = new JTextArea(30, 60);

	private Controller(Window owner) {
		super(owner, LocaleBundles.getBundle(ExportPanel.bundleName).getString(strings[0]));
		preview.setEditable(false);
		getContentPane().add(new JScrollPane(preview), BorderLayout.CENTER);
		pack();
	}

	static Controller create(Window owner, ExportPanel model) {
		return new Controller(owner);
	}
}

package com.zenbenex;

import java.awt.BorderLayout;
import java.awt.Window;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The preview window beside the main settings window. It shows the sample text of the pages; the source formatting
 * that fills it is not on the start path, so it stays empty here. An export (ExportDialog, SaveFileTask) writes its
 * settings to a file; the save button is enabled once one has been written.
 */
class Controller extends JDialog {

	private static final String[] strings = { "" };

	private final JTextArea preview = new JTextArea(30, 60);

	private final ItemSink settings;
	private final JButton saveButton = new JButton();
	/** The file that the export writes, and its name; cleared when the writing fails. */
	private File pendingFile;
	private String pendingName;

	private Controller(Window owner, ItemSink settings) {
		super(owner, LocaleBundles.getBundle(ExportPanel.bundleName).getString(strings[0]));
		this.settings = settings;
		saveButton.setEnabled(false);
		preview.setEditable(false);
		getContentPane().add(new JScrollPane(preview), BorderLayout.CENTER);
		pack();
	}

	static Controller create(Window owner, ExportPanel model) {
		return new Controller(owner, App.getInstance().getItemSink());
	}

	/** Writes the settings into the file. */
	void saveFile(File file, ItemSink values) throws IOException {
		values.store(file);
	}

	static ItemSink getSettings(Controller controller) {
		return controller.settings;
	}

	static JButton getSaveButton(Controller controller) {
		return controller.saveButton;
	}

	static void setPendingFile(Controller controller, File file) {
		controller.pendingFile = file;
	}

	static void setPendingName(Controller controller, String name) {
		controller.pendingName = name;
	}
}

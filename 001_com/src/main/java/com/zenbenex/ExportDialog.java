package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * The preview's export: the user chooses a file in the program's file chooser; it becomes the file that the
 * preview's save button writes into, and the settings are written into it ({@link SaveFileTask}).
 */
class ExportDialog implements ActionListener {

	final Controller controller;

	ExportDialog(Controller controller) {
		this.controller = controller;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		JFileChooser chooser = new SelectionFileChooser(null);
		if (chooser.showSaveDialog(controller) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File file = chooser.getSelectedFile();
		Controller.setPendingFile(controller, file);
		Controller.setPendingName(controller, file.getName());
		new SaveFileTask(this, file).runWithProgress(controller);
	}
}

package com.zenbenex;

import java.awt.EventQueue;
import java.io.File;

/**
 * The file chooser of the file chooser with history (HistoryFileChooser.createChooser): the tree-style chooser
 * that, once shown, puts the full path of its selected file into its name field (FileChooserUpdater).
 */
class SelectionFileChooser extends DefaultButtonFileChooser {

	SelectionFileChooser(File file) {
		super(file);
	}

	@Override
	public void addNotify() {
		super.addNotify();
		if (getSelectedFile() != null) {
			EventQueue.invokeLater(new FileChooserUpdater(this));
		}
	}
}

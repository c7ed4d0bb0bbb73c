package com.zenbenex;

import javax.swing.JDialog;

/**
 * Only the member that the export's task uses (SaveFileTask): the preview window whose settings it writes.
 */
class ExportDialog extends JDialog {

	final Controller controller;

	ExportDialog(Controller controller) {
		super(controller);
		this.controller = controller;
	}
}

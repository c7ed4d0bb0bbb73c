package com.zenbenex;

import javax.swing.JDialog;

/**
 * A dialog that keeps how it was closed (its result) and what was chosen in it (its selection). CloseDialogListener
 * closes it with result 2 and no selection.
 */
class DialogFrame extends JDialog {
	int result;
	Object selection;
}

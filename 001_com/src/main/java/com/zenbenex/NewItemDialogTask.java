/*
 * Builds a dialog asking for a file name, then shows it once the background step is done.
 * doInBackground lays out a labelled 40-column text field with a button-bar builder and wraps it
 * in a content dialog whose one button runs an action made by FileChooserDialog.createFieldAction
 * from the owner and that field. The dialog's cancel button starts disabled, and a
 * TextChangeListener holding the dialog and field is registered on the field's document. A
 * DocumentListenerDetacher given the field, that listener and the window is added to the window.
 * The built dialog is returned as the result, and onResult makes it visible.
 */
package com.zenbenex;

import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JTextField;

import app.core.ButtonBarBase;
import app.core.ButtonLayout;
import app.core.CellConstraint;

class NewItemDialogTask extends BackgroundWindowAction {
	final FileChooserDialog owner;

	NewItemDialogTask(FileChooserDialog owner) {
		this.owner = owner;
	}

	@Override
	protected Object doInBackground(Window window) throws Exception {
		JTextField filenameField = new JTextField("", 40);// $NON-NLS-1$
		ButtonLayout buttons = new ButtonLayout(strings[0], strings[2]);// $NON-NLS-1$ $NON-NLS-2$
		CellConstraint buf = new CellConstraint();
		ButtonBarBase filenameBl = GraphicsUtil.createBuilder(ComponentFactory.createPanel(false), buttons, null);
		// The clone keeps the (1,1) label position because the same buf is moved to (3,1) for the
		// field in the same call.
		filenameBl.addLabeled(strings[6], (CellConstraint)buf.at(1, 1).clone(), filenameField, buf.at(3, 1));// $NON-NLS-1$
		JComponent content = filenameBl.buildPanel();
		Object[][] buttons_ = new Object[][] { { strings[4], FileChooserDialog.createFieldAction(this.owner, filenameField) } };// $NON-NLS-1$
		final MessageDialog filenameDlg = DialogFactory.createContentDialog(window, strings[1], strings[3], strings[5], -1, content, buttons_, null);// $NON-NLS-1$ $NON-NLS-2$ $NON-NLS-3$
		// Disabled at creation; only code reacting to the field's changes, such as the listener
		// added below, can enable it.
		filenameDlg.getCancelButton().setEnabled(false);
		TextChangeListener filenameChangeListener1 = new TextChangeListener(this, filenameDlg, filenameField);
		filenameField.getDocument().addDocumentListener(filenameChangeListener1);
		// The detacher gets the listener and the window it is added to, tying the document
		// listener to that window's events.
		window.addWindowListener(new DocumentListenerDetacher(this, filenameField, filenameChangeListener1, window));
		return filenameDlg;
	}

	@Override
	protected void onResult(Object result, Window window) {
		((JDialog) result).setVisible(true);
	}

	/**
	 * Lookup table read by index 0 to 6, filled once by the static block below.
	 */
	private static final String[] strings;

	// Decodes the string table
	static {
		// Fills seven slots: each pass XORs the text with a key repeating every five characters,
		// interns it and stores it at index; step -1 fills slot 0, and step 5 fills slot 6 and
		// publishes the table.
		String[] table = new String[7];
		String[] target = table;
		int index = 0;
		String encoded = "";
		int step = -1;

		nextString:
		while (true) {
			char[] chars = encoded.toCharArray();
			int pos = 0;

			while (true) {
				char current;
				decodeChar:
				while (pos < chars.length) {
					current = chars[pos];
					int key;
					switch (pos % 5) {
						case 0:
							key = 66;
							break;
						case 1:
							key = 40;
							break;
						case 2:
							key = 111;
							break;
						case 3:
							key = 115;
							break;
						default:
							key = 103;
					}

					chars[pos] = (char)(current ^ key);

					while (true) {
						++pos;
						continue decodeChar;
					}
				}

				String decoded = (new String(chars)).intern();
				switch (step) {
					case 0:
						target[index] = decoded;
						target = table;
						index = 2;
						encoded = "";
						step = 1;
						continue nextString;
					case 1:
						target[index] = decoded;
						target = table;
						index = 3;
						encoded = "";
						step = 2;
						continue nextString;
					case 2:
						target[index] = decoded;
						target = table;
						index = 4;
						encoded = "";
						step = 3;
						continue nextString;
					case 3:
						target[index] = decoded;
						target = table;
						index = 5;
						encoded = "";
						step = 4;
						continue nextString;
					case 4:
						target[index] = decoded;
						target = table;
						index = 6;
						encoded = "";
						step = 5;
						continue nextString;
					case 5:
						target[index] = decoded;
						strings = table;
						break nextString;
					default:
						target[index] = decoded;
						target = table;
						index = 1;
						encoded = "";
						step = 0;
						continue nextString;
				}
			}
		}
	}
}

/*
 * Confirms and stores values typed into a dialog as a background window action. Unless every line
 * of values[0] starts with a prefix from the string table, it first shows a confirmation dialog
 * and stops unless option 1 is chosen. It then writes the trimmed input text into values[0] or
 * values[1], chosen by the mode combo, and pushes each non-null slot into settings through
 * TableOwner's static setters. Last, it disposes the window and calls settings.update(). The
 * values array is the caller's own and is changed in place.
 */
package com.zenbenex;

import java.awt.Window;

import javax.swing.JComboBox;

class InputDialogTask extends BackgroundWindowAction {
	final String[] values;
	final Window owner;
	final JComboBox modeBox;
	final DropDelegateHost input;
	final TableOwner settings;

	InputDialogTask(TableOwner settings, String[] values, Window owner, JComboBox modeBox, DropDelegateHost input) {
		this.settings = settings;
		this.values = values;
		this.owner = owner;
		this.modeBox = modeBox;
		this.input = input;
	}

	/**
	 * Splits with strings[0] as a regex; the -1 limit keeps trailing empty pieces, so a value
	 * ending in the separator gives a last empty line that also has to carry the prefix. The value
	 * must not be null.
	 */
	private boolean allLinesPrefixed(String value) {
		String[] lines = value.split(strings[0], -1);// $NON-NLS-1$
		if (lines.length < 1) {
			return false;
		}
		for (int i = 0; i < lines.length; ++i) {
			boolean startsWithPrefix = lines[i].startsWith(strings[1]);// $NON-NLS-1$
			if (!startsWithPrefix) {
				return false;
			}
		}
		return true;
	}

	@Override
	protected Object doInBackground(Window window) throws Exception {
		// Ask for confirmation unless every line of the first value carries the prefix
		if (!allLinesPrefixed(values[0])) {
			MessageDialog dialog = DialogFactory.createMessageDialog(owner, LocaleBundles.getBundle(AbstractEditorPanel.BUNDLE).getString(strings[4]),
					LocaleBundles.getBundle(AbstractEditorPanel.BUNDLE).getString(strings[3]), new Object[][] { { strings[2], null } }, null);// $NON-NLS-1$
			dialog.setCancelText(strings[5]);// $NON-NLS-1$
			dialog.setVisible(true);
			dialog.dispose();
			// Any other choice, including closing the dialog, returns early, leaving values,
			// settings and the window untouched.
			if (dialog.getIndex() != 1) {
				return null;
			}
		}

		// Index 0 overwrites values[0]; every other index, including -1 when nothing is selected,
		// overwrites values[1].
		int mode = modeBox.getSelectedIndex();
		if (mode == 0) {
			values[0] = input.getText().trim();
		} else {
			values[1] = input.getText().trim();
		}

		// The slot not overwritten may still be null, and a null slot is skipped rather than
		// written into settings.
		if (values[0] != null) {
			TableOwner.setPrimaryValue(settings, values[0]);
		}
		if (values[1] != null) {
			TableOwner.setSecondaryValue(settings, values[1]);
		}
		// The window is closed before settings.update() runs, so the update happens with the
		// dialog already gone.
		window.dispose();
		settings.update();
		return null;
	}

	/**
	 * Lookup table read by index 0 to 5, filled once by the static block below.
	 */
	private static final String[] strings;

	// Decodes the string table
	static {
		// Fills six slots, one per pass: each pass XORs the characters of the current text with a
		// key repeating every five positions, interns the result and stores it at index; step then
		// picks the next index, from -1 (slot 0) up to 4, which stores slot 5 and publishes the
		// table.
		String[] table = new String[6];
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
							key = 63;
							break;
						case 1:
							key = 19;
							break;
						case 2:
							key = 30;
							break;
						case 3:
							key = 40;
							break;
						default:
							key = 85;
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

/*
 * Runnable that opens a message dialog over the given window offering two choices: an ActionItem
 * action and a ClearSelectionTask, each paired with a label from the string table. The strings are
 * built once, at class load, by XORing each char with one of five masks cycled by index.
 */
package com.zenbenex;

import java.awt.Window;

import javax.swing.Action;

class DialogLauncher2 implements Runnable {
	final Window window;
	final RecordTreePanel owner;
	private static final String[] strings;

	// Decodes the obfuscated string table
	static {
		String[] data = new String[7];
		for (int element = 0; element < data.length; element++) {
			char[] chars = "".toCharArray();
			int index = 0;
			while (index < chars.length) {
				int mask;
				switch (index % 5) {
					case 0:
						mask = 105;
						break;
					case 1:
						mask = 34;
						break;
					case 2:
						mask = 33;
						break;
					case 3:
						mask = 116;
						break;
					default:
						mask = 114;
				}

				chars[index] = (char) (chars[index] ^ mask);
				index++;
			}
			data[element] = (new String(chars)).intern();
		}
		strings = data;
	}

	DialogLauncher2(final RecordTreePanel aCaller, final Window aWindow) {
		this.owner = aCaller;
		this.window = aWindow;
	}

	Action createAction() {
		return new ActionItem(this, strings[0], false);
	}

	@Override
	public void run() {
		// Each row pairs a label with the object it triggers; the second row's label is also
		// passed to the task as its own text.
		final Object[][] items = new Object[][]{
				{strings[5], createAction()},
				{strings[4], new ClearSelectionTask(this, strings[4])}
		};
		// The dialog is named and given its OK text only after creation, then shown.
		final MessageDialog dialog = DialogFactory.createMessageDialog(this.window, strings[2], strings[3], items, null);
		dialog.setName(strings[6]);
		dialog.setOkText(strings[1]);
		dialog.setVisible(true);
	}
}

/*
 * Runnable that looks up a component of an ExportPanel by a fixed string key through
 * CheckBoxOwner.findComponent and asks it for keyboard focus within its window.
 */
package com.zenbenex;

/**
 * Runnable that requests the focus for a component of the export panel
 */
class FocusRequester implements Runnable {
	final ExportPanel target;
	final CheckBoxOwner owner;
	private static final String strings;

	// Decodes the obfuscated string
	static {
		// Each char is XORed with one of five masks chosen by index mod 5; the interned result is
		// the lookup key used in run.
		char[] data = "".toCharArray();
		int index = 0;
		while (index < data.length) {
			int mask;
			switch (index % 5) {
				case 0:
					mask = 48;
					break;
				case 1:
					mask = 42;
					break;
				case 2:
					mask = 71;
					break;
				case 3:
					mask = 23;
					break;
				default:
					mask = 93;
			}

			data[index] = (char) (data[index] ^ mask);
			index++;
		}

		strings = (new String(data)).intern();
	}

	FocusRequester(final CheckBoxOwner anExportUtil, final ExportPanel anExportPanel) {
		this.owner = anExportUtil;
		this.target = anExportPanel;
	}

	@Override
	public void run() {
		CheckBoxOwner.findComponent(this.target, strings).requestFocusInWindow();
	}
}

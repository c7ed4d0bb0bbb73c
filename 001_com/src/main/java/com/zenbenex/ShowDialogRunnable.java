/*
 * Task that opens a dialog over a window and shows it. The dialog gets two table strings, a
 * localized message looked up with a third string, a fixed 300, a panel and row data.
 */
package com.zenbenex;

import java.awt.Window;

import javax.swing.JPanel;

class ShowDialogRunnable implements Runnable {
	final Object[][] rows;
	final JPanel panel;
	final MainFrame host;
	final Window owner;

	ShowDialogRunnable(final MainFrame host, final Window owner, final JPanel panel, final Object[][] rows) {
		this.host = host;
		this.owner = owner;
		this.panel = panel;
		this.rows = rows;
	}

	public void run() {
		// The message key is resolved at run time through the bundle the main frame names, so the
		// text follows that bundle's locale.
		DialogFactory.createDialog(this.owner, strings[0], strings[1],
				LocaleBundles.getBundle(MainFrame.getBundleName()).getString(strings[2]), 300, this.panel, this.rows,
				null).setVisible(true);
	}

	private static final String[] strings;

	static {
		// Each entry is XOR-decoded with a five-character rolling key
		String[] arr = { "", "", "" };
		for (int n = 0; n < arr.length; n++) {
			char[] ch = arr[n].toCharArray();
			int x = 0;
			while (x < ch.length) {
				int keychar;
				switch (x % 5) {
				case 0:
					keychar = 104;
					break;
				case 1:
					keychar = 46;
					break;
				case 2:
					keychar = 31;
					break;
				case 3:
					keychar = 27;
					break;
				default:
					keychar = 68;
				}

				ch[x] = (char) (ch[x] ^ keychar);
				++x;
			}

			arr[n] = (new String(ch)).intern();
		}

		strings = arr;
	}
}

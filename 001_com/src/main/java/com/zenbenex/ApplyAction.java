/*
 * Swing action that decides where a HelpBrowser shows the tree panel built from its content
 * viewer: in the left panel, in a split view, or by switching to the navigator.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ApplyAction extends AbstractAction {
	final HelpBrowser owner;
	private static final String key;

	@Override
	public void actionPerformed(ActionEvent event) {
		// A non-zero debug flag skips the panel checks, so the tree panel always goes into the
		// split view.
		boolean debug = Flags.debugMode != 0;
		if (!debug) {
			if (this.owner.hasMultiplePanels()) {
				// If the left panel already has a child named by key, the navigator is shown
				// instead of adding another tree panel.
				if (this.owner.hasNamedChild(key, this.owner.leftPanel)) {
					this.owner.showNavigator();
					return;
				}

				this.owner.showInLeftPanel(this.owner.getTreePanel(this.owner.contentViewer));
				return;
			}
		}

		this.owner.showInSplit(this.owner.getTreePanel(this.owner.contentViewer));
	}

	ApplyAction(HelpBrowser owner) {
		this.owner = owner;
	}

	// Decodes the key string.
	static {
		// Each character is XORed with one of five masks picked by its index modulo 5, and the
		// result is interned.
		char[] characters = "".toCharArray();
		int length = characters.length;
		int offset = 0;
		boolean decodeNext = length == 1;
		String result;

		while (true) {
			if (decodeNext) {
				char currentChar = characters[offset];
				int codePoint;
				switch (offset % 5) {
					case 0:
						codePoint = 35;
						break;
					case 1:
						codePoint = 76;
						break;
					case 2:
						codePoint = 67;
						break;
					case 3:
						codePoint = 36;
						break;
					default:
						codePoint = 103;
				}

				characters[offset] = (char) (currentChar ^ codePoint);
				++offset;
				decodeNext = false;
				continue;
			}

			if (length <= offset) {
				result = new String(characters).intern();
				break;
			}

			decodeNext = true;
		}

		key = result;
	}
}

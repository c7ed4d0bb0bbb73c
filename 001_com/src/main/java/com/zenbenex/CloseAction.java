/*
 * Swing action that closes the controller's current document, bound to the platform menu modifier
 * plus W. It starts disabled. After closing, it disables itself again and clears the controller's
 * pending file and pending name.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

class CloseAction extends AbstractAction { 
	final Controller owner;
	public CloseAction(Controller owner) {
		super();
		this.owner = owner;{
		// getMenuShortcutKeyMask gives the platform's menu modifier, so the shortcut follows the
		// platform convention.
		final int ctr = owner.getToolkit().getMenuShortcutKeyMask();
		
			// actionKeys[1] is used as a property key with actionKeys[2] as its value, and
			// actionKeys[0] as the key for the keystroke; all three are set by the static block.
			putValue(actionKeys[1], actionKeys[2]);
		putValue(actionKeys[0], KeyStroke.getKeyStroke(KeyEvent.VK_W, ctr));
		
			setEnabled(false);
			
		}
	}
	@Override
	public void actionPerformed(ActionEvent e) {{{
			// Closes whatever document the controller holds now, then resets the state that refers
			// to it.
			Controller.closeDocument(owner, Controller.getDocument(owner));
			setEnabled(false);
			Controller.setPendingFile(owner, null);Controller.setPendingName(owner, null);
		}}}private static final String[] actionKeys;

	// the constants are stored XOR-encoded
	static {
		String[] keys = new String[3];
		String[] encoded = { "", "", "" };
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			int i = 0;
			while (i < chars.length) {
				int key;
				switch (i % 5) {
				case 0: key = 39; break;
				case 1: key = 2; break;
				case 2: key = 112; break;
				case 3: key = 72; break;
				default: key = 72; break;
				}
				chars[i] = (char) (chars[i] ^ key);
				i++;
			}
			keys[n] = new String(chars).intern();
		}
		actionKeys = keys;
	}
}

/*
 * Window listener that prints one message when its window loses focus and another when the window
 * is deactivated. On deactivation it also queues a ClearFlagTask through GuiThreads.invokeLater,
 * and that task resets element 0 of focusFlags. The array reference is stored as given, so the
 * reset is visible to every holder of that array.
 */
package com.zenbenex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FocusLogWindowListener extends WindowAdapter {
	FocusLogWindowListener(CheckBoxOwner frame, boolean[] focusFlags) {
		super();
		this.frame = frame;
		this.focusFlags = focusFlags;
	}

	@Override
	public void windowDeactivated(final WindowEvent e) {
		System.out.println(MESSAGES[1]);
		final ClearFlagTask task = new ClearFlagTask(this);
		GuiThreads.invokeLater(task);
	}

	@Override
	public void windowLostFocus(final WindowEvent e) {
		final String msg = MESSAGES[0];
		System.out.println(msg);
	}

	// reverses the character masking applied to the stored texts
	private static String decode(final String text) {
		final char[] chars = text.toCharArray();
		int index = 0;
		while (index < chars.length) {
			int mask;
			// Uses the same five-position XOR cycle as the other decoders, with its own mask
			// values.
			switch (index % 5) {
				case 0:
					mask = 6;
					break;
				case 1:
					mask = 124;
					break;
				case 2:
					mask = 96;
					break;
				case 3:
					mask = 6;
					break;
				default:
					mask = 104;
					break;
			}
			chars[index] = (char) (chars[index] ^ mask);
			index++;
		}
		return new String(chars).intern();
	}

	/**
	 * Shared with ClearFlagTask, which writes index 0 of this array.
	 */
	final boolean[] focusFlags;
	final CheckBoxOwner frame;
	private static final String[] MESSAGES;
	static {
		final String[] tmp = new String[] { decode(""), decode("") };
		MESSAGES = tmp;
	}
}

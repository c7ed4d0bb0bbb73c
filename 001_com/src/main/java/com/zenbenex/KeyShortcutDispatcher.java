/*
 * Singleton AWT key dispatcher whose set of registered windows is filled by other code through
 * getOpenWindows. With Flags.flag at zero it consumes an event and returns true unless shortcut
 * plus F12 is pressed, or the set is non-empty and the event's window is not in it. Returning
 * false lets normal dispatch go on.
 */
package com.zenbenex;

import java.awt.Component;
import java.awt.KeyEventDispatcher;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.SwingUtilities;

class KeyShortcutDispatcher implements KeyEventDispatcher {

	private static final KeyShortcutDispatcher instance = new KeyShortcutDispatcher();

	private int shortcutMask;

	private Set openWindows;

	private KeyShortcutDispatcher() {
		shortcutMask = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
		openWindows = new HashSet();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent e) {
		boolean b = Flags.flag != 0;
		int w = e.getModifiers() & shortcutMask;

		if (!b) {
			if (w != 0) {
				w = e.getKeyCode();
				// shortcut + F12 is always passed on
				if (w == KeyEvent.VK_F12)
					return false;
			}

			// w is reused here: 1 when no window is registered, so the window check is skipped.
			w = openWindows.isEmpty() ? 1 : 0;

			if (w == 0) {
				Window w1 = SwingUtilities.getWindowAncestor((Component) e.getSource());
				if (!openWindows.contains(w1))
					return false;
			}

			e.consume();
			w = 1;
		}

		return (w & 1) != 0;
	}

	static KeyShortcutDispatcher getInstance() {
		return instance;
	}

	static Set getOpenWindows(KeyShortcutDispatcher keyShortcutDispatcher) {
		return keyShortcutDispatcher.openWindows;
	}

}

/*
 * Global AWT key listener that handles shortcut combinations. It packs the active window, opens a
 * CheckBoxOwner display, or on Windows disposes the window of the key's source. It remembers the
 * last pressed key code and modifiers so held-down keys do not retrigger pack or display. A key
 * release clears that memory.
 */
package com.zenbenex;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

/**
 * Listener for key-events. Contains the global-shortcuts for packing the active window (CMD-P),
 * for F12 and for closing the window (CMD-W)
 */
class ShortcutKeyListener implements AWTEventListener {
	private final int shortcutMask;
	private int lastKeyCode;
	private int lastModifiers;
	final MainFrame owner;

	private ShortcutKeyListener(final MainFrame aPanel) {
		this.owner = aPanel;
		this.shortcutMask = owner.getToolkit().getMenuShortcutKeyMask();
	}

	@Override
	public void eventDispatched(final AWTEvent anEvent) {
		if (anEvent.getID() == KeyEvent.KEY_PRESSED) {
			final KeyEvent keyEvent = ((KeyEvent) anEvent);

			// All three shortcuts sit under this check, so F12 also requires the menu shortcut
			// modifier to be held.
			if ((keyEvent.getModifiers() & shortcutMask) != 0) {
				if (matchesModifiers(keyEvent) && keyEvent.getKeyCode() == KeyEvent.VK_P) {
					KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow().pack();
				} else if (matchesModifiers(keyEvent) && keyEvent.getKeyCode() == KeyEvent.VK_F12) {
					// With Shift also held, the display targets the active window; otherwise the
					// no-argument display is used.
					if ((keyEvent.getModifiers() & KeyEvent.SHIFT_MASK) != 0) {
						final Window aWindow = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
						CheckBoxOwner.getInstance().display(aWindow);
					} else {
						CheckBoxOwner.getInstance().display();
					}
				} else if (Platform.isWindows() && keyEvent.getKeyCode() == KeyEvent.VK_W) {
					// The press is consumed so that other listeners do not also act on it, and
					// then the window containing the event source is disposed.
					keyEvent.consume();
					final Object source = anEvent.getSource();

					Window windowAncestor = SwingUtilities.windowForComponent((Component) source);
					windowAncestor.dispose();
				}
			}

			// The state is updated after handling, so matchesModifiers always compares against the
			// previous press.
			lastKeyCode = keyEvent.getKeyCode();
			lastModifiers = keyEvent.getModifiers();
		} else if (anEvent.getID() == KeyEvent.KEY_RELEASED) {
			// Resetting to -1 makes the next press count as new; for example, holding Ctrl+P sends
			// repeated presses, and only the first one packs.
			lastKeyCode = -1;
			lastModifiers = -1;
		}
	}

	// True unless the key stroke repeats the previous one
	private boolean matchesModifiers(final KeyEvent anEvent) {
		return anEvent.getKeyCode() != lastKeyCode || anEvent.getModifiers() != lastModifiers;
	}

	// Synthetic constructor for nested/inner class
	ShortcutKeyListener(final MainFrame aP, final CleanupThread x1) {
		this(aP);
	}
}

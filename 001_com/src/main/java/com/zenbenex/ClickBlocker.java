package com.zenbenex;

import java.awt.event.MouseAdapter;

/**
 * The mouse listener of a {@link WindowShield}: while the shield is over a window, the window's clicks go to it.
 */
class ClickBlocker extends MouseAdapter {
	final WindowShield owner;

	ClickBlocker(WindowShield owner) {
		this.owner = owner;
	}
}

/*
 * On key release, calls TableOwner.toggleSelection on the view's table when the released key is
 * space and, with BuildFlags.flag at zero, the selected column is 1.
 */
package com.zenbenex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SpaceKeyListener extends KeyAdapter {
	final BaseTable view;

	final TableOwner controller;

	SpaceKeyListener(TableOwner controller, BaseTable view) {
		this.controller = controller;
		this.view = view;
	}

	@Override
	public void keyReleased(KeyEvent keyReleased) {
		int a = BuildFlags.flag;

		int code = keyReleased.getKeyCode();
		int expected = KeyEvent.VK_SPACE;

		if (a == 0) {
			if (code != expected)
				return;

			// only react when the space key is released in the second column
			code = view.getTable().getSelectedColumn();
			expected = 1;
		}

		// With a nonzero flag, this compares the key code against VK_SPACE, so only the column
		// test is skipped.
		if (code != expected)
			return;

		TableOwner.toggleSelection(controller, view.getTable());
	}
}

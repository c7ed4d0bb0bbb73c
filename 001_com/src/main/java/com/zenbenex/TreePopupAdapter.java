/*
 * Shows a tree's popup menu on a popup-trigger release, first enabling the given action only when
 * a node other than the root is selected.
 */
package com.zenbenex;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

class TreePopupAdapter extends MouseAdapter {
	final Action action;
	final JPopupMenu menu;
	final TreePanel2 owner;

	TreePopupAdapter(TreePanel2 owner, Action collapseAction,
			JPopupMenu menu) {
		this.owner = owner;
		this.action = collapseAction;
		this.menu = menu;
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		boolean flag = BuildFlags.mode == 0;
		Object node = e;
		if (flag) {
			if (!e.isPopupTrigger()) {
				return;
			}
			node = TreePanel2.getTree(this.owner).getLastSelectedPathComponent();
		}

		// Having nothing selected or the root selected disables the action; any other selected
		// node enables it.
		if ((flag) && (node == null)) {
			this.action.setEnabled(false);
		} else if (node != TreePanel2.getRoot(this.owner)) {
			this.action.setEnabled(true);
			if (!flag) {
				this.action.setEnabled(false);
			}
		} else {
			this.action.setEnabled(false);
		}

		final Point p = new Point(e.getX(), e.getY());

		// JPopupMenu.setLocation takes screen coordinates, so the event point is converted first,
		// taking the tree as its frame.
		SwingUtilities.convertPointToScreen(p, TreePanel2.getTree(this.owner));
		this.menu.setInvoker(TreePanel2.getTree(this.owner));
		this.menu.setLocation(p.x, p.y);
		this.menu.setVisible(true);
	}

}

package com.zenbenex;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The popup action of the tree of the format history ({@link TreePanel2}): takes the selected file, or the files of
 * the selected folder, out of the tree and out of the history. Its text is hidden (blank).
 */
class CollapseAction extends AbstractAction {
	final TreePanel2 owner;

	CollapseAction(TreePanel2 owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		TreePanel2.removePath(owner, TreePanel2.getTree(owner).getSelectionPath());
	}
}

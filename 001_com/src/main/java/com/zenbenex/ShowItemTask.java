package com.zenbenex;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Shows a record just kept: selects its row in the record browser's table, its folder expanded.
 */
class ShowItemTask implements Runnable {
	final SaveNameTask owner;
	final Item item;

	ShowItemTask(SaveNameTask owner, Item item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void run() {
		DefaultMutableTreeNode node = owner.catalog.nodeOf(item.getName());
		JTree tree = owner.parentPanel.getTree();
		TreePath path = new TreePath(node.getPath());
		tree.expandPath(path.getParentPath());
		int row = tree.getRowForPath(path);
		owner.parentPanel.setRowSelectionInterval(row, row);
		owner.parentPanel.scrollRectToVisible(owner.parentPanel.getCellRect(row, 0, true));
	}
}

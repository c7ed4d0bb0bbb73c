/*
 * Copies the ConnectionMode chosen in a list onto the TreeItem at the selected tree node, and onto
 * its direct children when that node is the root, then refreshes the owner's selection. Events
 * that are still adjusting are ignored.
 */
package com.zenbenex;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

class TreeSelectionSyncListener implements ListSelectionListener {
		TreeSelectionSyncListener(final ComboPopupListener2 owner,
				final JList list) {
			this.owner = owner;
			this.list = list;
		}

		final JList list;

		final ComboPopupListener2 owner;

		public void valueChanged(final ListSelectionEvent e) {
			final int flag = BuildFlags.flag;
			if (flag != 0 || e != null) {
				if (e.getValueIsAdjusting())
					return;
			}
			final TreePath selection = TableModelHandler
					.getTree(owner.owner).getTree().getSelectionPath();
			if (flag == 0) {
				// With no tree selection nothing is applied and refreshSelection is skipped.
				if (selection == null)
					return;
				applySelection(selection);
			}
			owner.owner.refreshSelection();
		}

		private void applySelection(final TreePath selection) {
			final DefaultMutableTreeNode comp = (DefaultMutableTreeNode) selection
					.getLastPathComponent();
			// getSelectedValue is null when the list has no selection, which then stores a null
			// handler.
			final ConnectionMode handler = (ConnectionMode) list.getSelectedValue();
			((TreeItem) comp.getUserObject()).setHandler(handler);
			if (comp.isRoot())
				applyToChildren(comp, handler);
		}

		private void applyToChildren(final DefaultMutableTreeNode comp,
				final ConnectionMode handler) {
			final int flag = BuildFlags.flag;
			DefaultMutableTreeNode child = (DefaultMutableTreeNode) comp
					.getFirstChild();
			// Walks siblings from the first child, so only direct children change, not deeper
			// descendants.
			while (child != null) {
				final TreeItem tni = (TreeItem) child.getUserObject();
				tni.setHandler(handler);
				child = child.getNextSibling();
				if (flag != 0)
					break;
			}
		}
	}

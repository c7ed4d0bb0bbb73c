/*
 * Keeps the remove, edit and primary buttons of a RecordTreePanel in step with its table
 * selection. After the base class handles the change, a selection of several rows enables only the
 * primary button. Otherwise the record at the last selected row decides. A folder allows only
 * edit. Any other record enables remove and edit, and enables primary unless the record is
 * read-only or the tree's selected node is locked. When there is no record, all three buttons are
 * disabled.
 */
package com.zenbenex;

import javax.swing.JButton;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

class SelectionButtonUpdater extends ControllerContext { 
	final JButton removeButton, editButton;
	final RecordTreePanel owner;
	SelectionButtonUpdater(RecordTreePanel owner, JButton removeButton,
			JButton editButton) {
		super(owner);
		this.owner = owner;
		this.removeButton = removeButton;
		this.editButton = editButton;
	}

	@Override
	protected void onSelectionChanged(int min, int max) {
		int t = BuildFlags.flag;
		super.onSelectionChanged(min, max);
		ListSelectionModel lsm = getTable().getSelectionModel();
		// True when nothing is selected; getMaxSelectionIndex then returns -1, and the record
		// lookup below decides the buttons.
		boolean active = lsm.isSelectionEmpty();
		// more than one row selected
		if (!active && lsm.getMinSelectionIndex() != lsm
						.getMaxSelectionIndex()) {
			removeButton.setEnabled(false);
			editButton.setEnabled(false);
			getPrimaryButton().setEnabled(true);
			if (t == 0)
				return;
		}
		Item r = RecordTreePanel.getRecordAtOf(owner, lsm.getMaxSelectionIndex());
		if (t == 0) {
			if (r != null) {
				if (r.isReadOnly()) {
					getPrimaryButton().setEnabled(false);
				} else
					getPrimaryButton().setEnabled(true);

				// Runs after the read-only check and overrides its primary-button result for
				// folders.
				if (r.isFolder()) {
					removeButton.setEnabled(false);
					getPrimaryButton().setEnabled(false);
					editButton.setEnabled(true);
				} else {
					removeButton.setEnabled(true);
					// The table is cast to TreeSource to reach its tree; the locked-node check
					// uses the tree's selection path, not the table row.
					JTree t2 = ((TreeSource) getTable()).getTree();
					TreePath tp = t2.getSelectionPath();
					if (tp != null) {
						DefaultMutableTreeNode node = (DefaultMutableTreeNode) tp
								.getLastPathComponent();
						Model model = (Model) t2.getModel();
						if (model.isLockedNode(node))
							getPrimaryButton().setEnabled(false);
						editButton.setEnabled(true);
					} else {
						editButton.setEnabled(true);
					}
				}
				return;
			}

			removeButton.setEnabled(false);
			editButton.setEnabled(false);
		}
		getPrimaryButton().setEnabled(false);
	}

}

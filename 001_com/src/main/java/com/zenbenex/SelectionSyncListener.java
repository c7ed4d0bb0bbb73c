package com.zenbenex;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 * Shows the aliases of the group selected in the groups page's list ({@link GroupEditorPanel}); aliases can be
 * added only while a group is selected.
 */
class SelectionSyncListener implements ListSelectionListener {

	final GroupEditorPanel owner;

	SelectionSyncListener(GroupEditorPanel owner) {
		this.owner = owner;
	}

	@Override
	public void valueChanged(ListSelectionEvent event) {
		if (event.getValueIsAdjusting()) {
			return;
		}
		JTable groups = GroupEditorPanel.getTableView(owner).getTable();
		int row = groups.getSelectedRow();
		DefaultTableModel aliases = row > -1
				? (DefaultTableModel) GroupEditorPanel.getGroupMap(owner).get(groups.getValueAt(row, 0))
				: GroupEditorPanel.modelOf(owner, null);
		BaseTable aliasTable = GroupEditorPanel.aliasesOf(owner);
		aliasTable.getTable().setModel(aliases);
		aliasTable.getPrimaryButton().setEnabled(row > -1);
	}
}

package com.zenbenex;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Brings the buttons of the entries page's table ({@link SettingsPanel4}) in line with its rows when they change.
 */
class TableModelBridge implements TableModelListener {

	final SettingsPanel4 owner;

	TableModelBridge(SettingsPanel4 owner) {
		this.owner = owner;
	}

	@Override
	public void tableChanged(TableModelEvent event) {
		BaseTable helper = SettingsPanel4.getTableHelper(owner);
		if (helper != null) {
			JTable table = helper.getTable();
			helper.onSelectionChanged(table.getRowCount(), table.getSelectedRow());
		}
	}
}

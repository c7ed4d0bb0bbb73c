/*
 * Scrolls the entries table so that the selected row's first cell is visible once a selection
 * change settles.
 */
package com.zenbenex;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Keeps the selected entry of the entries page ({@link SettingsPanel4}) in view.
 */
class RowSelectionHandler implements ListSelectionListener {

	final SettingsPanel4 owner;

	RowSelectionHandler(SettingsPanel4 owner) {
		this.owner = owner;
	}

	@Override
	public void valueChanged(ListSelectionEvent event) {
		JTable table = SettingsPanel4.getTable(owner);
		int row = table.getSelectedRow();
		// Skips events while the selection is still adjusting, and row -1, which means nothing is
		// selected.
		if (!event.getValueIsAdjusting() && row > -1) {
			table.scrollRectToVisible(table.getCellRect(row, 0, true));
		}
	}
}

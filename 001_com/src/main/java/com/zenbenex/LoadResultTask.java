package com.zenbenex;

import javax.swing.JTable;

/**
 * After records were removed: selects the row where the selection was (or the last row), and gives the table the
 * focus.
 */
class LoadResultTask implements Runnable {
	final LoadTask owner;

	LoadResultTask(LoadTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		ControllerContext context = owner.owner.context;
		JTable table = context.getTable();
		int row = Math.min(owner.index, table.getRowCount() - 1);
		if (row > -1) {
			table.setRowSelectionInterval(row, row);
		}
		context.requestFocusInWindow();
	}
}

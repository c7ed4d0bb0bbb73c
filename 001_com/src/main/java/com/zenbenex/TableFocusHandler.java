/*
 * Repaints the full-width strip of each selected row of a StripedTable whenever the table gains or
 * loses focus.
 */
package com.zenbenex;

import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class TableFocusHandler implements FocusListener {
	final StripedTable table;

	TableFocusHandler(StripedTable table) {
		this.table = table;
	}

	@Override
	public void focusGained(FocusEvent event) {
		repaintSelection();
	}

	private void repaintSelection() {
		boolean single = Config.singleStep;

		// Normally returns when nothing is selected and invalidates the table; with
		// Config.singleStep set, both steps are skipped and only the first selected row is
		// repainted.
		if (!single) {
			if (table.getSelectedRow() <= -1) {
				return;
			}
			table.invalidate();
		}
		int[] selectedRows = table.getSelectedRows();

		for (int i = 0; i < selectedRows.length; i++) {
			// Column 0's rect, widened to the table width from x 0, covers the whole row.
			Rectangle r = table.getCellRect(selectedRows[i], 0, true);
			r.width = table.getWidth();
			r.x = 0;
			table.repaint(r);
			if (single) {
				break;
			}
		}
	}

	@Override
	public void focusLost(FocusEvent event) {
		repaintSelection();
	}
}

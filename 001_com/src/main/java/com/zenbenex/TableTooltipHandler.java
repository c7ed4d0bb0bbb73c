/*
 * Shows context tooltips for the owner's table: on each mouse move it finds the cell under the
 * pointer and sets the table's tooltip text by column. Column 1 gets text built from the row name,
 * column 2 gets fixed text for one special row, and other columns clear the tooltip. lastRow and
 * lastColumn keep the previous cell so that unchanged positions skip the work. All text pieces
 * come from a static table decoded when the class loads, and wrapLines frames them.
 */
package com.zenbenex;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JTable;

/**
 * Shows tooltips for the cells of the owner's table.
 */
class TableTooltipHandler extends MouseMotionAdapter {
	final TableOwner owner;
	/**
	 * Both start at -1, the value rowAtPoint and columnAtPoint return off any cell, so the first
	 * move onto a real cell counts as a change.
	 */
	int lastRow = -1;
	int lastColumn = -1;

	/**
	 * Construct table tool tip handler.
	 * @param owner owner.
	 */
	TableTooltipHandler(TableOwner owner) {
		this.owner = owner;
	}

	private String rowNameLower(int row) {
		return ((RowValue)TableOwner.getTablePanel(owner).getTable().getValueAt(
				row,
				0
			)).getName().toLowerCase();
	}

	//
	// MouseMotionAdapter implementation
	//

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void mouseMoved(final MouseEvent e) {
		// This return comes before the try block, so the remembered cell is not updated while the
		// panel is disabled.
		if (!TableOwner.getTablePanel(owner).isEnabled()) {
			return;
		}

		final int row = TableOwner.getTablePanel(owner).getTable().rowAtPoint(e.getPoint());
		final int col = TableOwner.getTablePanel(owner).getTable().columnAtPoint(e.getPoint());
		final boolean rowChanged = (row != lastRow);
		final boolean colChanged = (col != lastColumn);

		try {
			if (row > -1 && col > -1) {
				// Keep the current tooltip while the hovered cell stays the same
				if (col == 0 && !colChanged) {
					// In column 0 only the column is checked, so moving between rows there leaves
					// the old tooltip in place.
					return;
				}
				if ((col == 1 || col == 2) && !rowChanged && !colChanged) {
					return;
				}

				if (col == 1) {
					final JTable table = TableOwner.getTablePanel(owner).getTable();
					table.setToolTipText(TableOwner.getTablePanel(owner).getTable().getValueAt(
						row,
						1
					) == null
						? null
						: buildTooltip(row));
				} else if (col == 2) {
					final JTable table = TableOwner.getTablePanel(owner).getTable();
					// The identity comparison matches only the RowValue.SPECIAL instance; its text
					// is piece 8 followed by piece 7 or 9, depending on the owner's flag.
					table.setToolTipText(TableOwner.getTablePanel(owner).getTable().getValueAt(
						row,
						0
					) == RowValue.SPECIAL
						? wrapLines(
							tooltipStrings[8]
								+ (
								TableOwner.isFlagSet(owner)
									? tooltipStrings[7]
									: tooltipStrings[9]
								)
						)
						: null);
				} else {
					TableOwner.getTablePanel(owner).getTable().setToolTipText(null);
				}
			}
		} finally {
			// This runs on every early return and when the pointer is off the table, so a later
			// move back to the same cell is seen as a change.
			lastRow = row;
			lastColumn = col;
		}
	}

	private String buildTooltip(int row) {
		// Column 0 must hold a RowValue, or the cast throws; the lowercased name is put into the
		// text twice.
		final String lowerName = rowNameLower(row);
		return wrapLines(
			tooltipStrings[6]
				+ lowerName
				+ tooltipStrings[5]
				+ lowerName
				+ tooltipStrings[4]
				+ tooltipStrings[3]
		);
	}

	private String wrapLines(String value) {
		final String[] hardWraps = StringUtil.wrap(
			value,
			45,
			true,
			1
		);
		// The pieces from StringUtil.wrap are framed as prefix 2, then each piece with separator 1
		// between them, then suffix 0; pieces {a, b} give [2]a[1]b[0].
		final StringBuffer buf = new StringBuffer(value.length());
		buf.append(tooltipStrings[2]);
		String sep = "";

		for (int i = 0; i < hardWraps.length; i++) {
			buf.append(sep);
			buf.append(hardWraps[i]);
			sep = tooltipStrings[1];
		}

		buf.append(tooltipStrings[0]);
		return buf.toString();
	}

	private static final String[] tooltipStrings;

	static {
		final String[] encoded = { "", "", "", "", "", "", "", "", "", "" };
		final String[] decrypted = new String[encoded.length];

		// Each string is masked with a repeating five-value XOR key
		for (int n = 0; n < encoded.length; n++) {
			final char[] charArray = encoded[n].toCharArray();

			for (int i = 0; i < charArray.length; i++) {
				final int x;

				switch (i % 5) {
					case 0: x = 0x30; break;
					case 1: x = 0x7F; break;
					case 2: x = 0x7C; break;
					case 3: x = 0x36; break;
					default: x = 0x03; break;
				}

				charArray[i] = (char) (charArray[i] ^ x);
			}
			decrypted[n] = new String(charArray).intern();
		}

		tooltipStrings = decrypted;
	}
}

/*
 * Renders a table cell through the base selection renderer, then adds an icon chosen by row, whose
 * key comes from a table unmasked once when the class loads.
 */
package com.zenbenex;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;

class OptionIconCellRenderer extends SelectionCellRenderer {
	private static final String[] iconKeys;
	final OptionsPanel5 panel;

	/**
	 * Maps rows 0 to 3 onto keys 3 down to 0; any other row gets null, so no icon.
	 */
	private Icon iconFor(int row) {
		if (row == 0)
			return ImageCache.loadIcon(iconKeys[3]);
		if (row == 1)
			return ImageCache.loadIcon(iconKeys[2]);
		if (row == 2)
			return ImageCache.loadIcon(iconKeys[1]);
		if (row == 3)
			return ImageCache.loadIcon(iconKeys[0]);
		else
			return null;
	}

	OptionIconCellRenderer(OptionsPanel5 panel) {
		super();
		this.panel = panel;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Set after the base call, so the row's icon is what the returned component shows.
		setIcon(iconFor(row));

		return this;
	}

	static {
		// XOR-masked string table
		String as[] = new String[4];
		String encoded[] = { "", "", "", "" };
		for (int n = 0; n < as.length; n++) {
			char ac[] = encoded[n].toCharArray();
			for (int i = 0; i < ac.length; i++) {
				// The mask cycles every five characters.
				char c1 = switch (i % 5) {
					case 0 -> '\r';
					case 1 -> 'K';
					case 2 -> '\023';
					case 3 -> '-';
					default -> 'f';
				};
				ac[i] = (char) (ac[i] ^ c1);
			}
			as[n] = (new String(ac)).intern();
		}
		iconKeys = as;
	}
}

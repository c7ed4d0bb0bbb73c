package com.zenbenex;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * The table of the settings pages: its selected rows are repainted when the focus comes and goes (the renderers
 * draw a selection without the focus in other colours), and its header keeps the colours, font and border it has.
 */
class StripedTable extends JTable {

	/** A table whose model its subclass sets (the tree table, TreeSource). */
	StripedTable() {
		this(new DefaultTableModel());
	}

	StripedTable(TableModel model) {
		super(model);
		addFocusListener(new TableFocusHandler(this));
		getTableHeader().setUI(new CustomTableHeaderUi(this));
	}
}

package com.zenbenex;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import app.core.ButtonBar;

/**
 * A list of values in a table, in a scroll pane, with the bar of its controls (none for a list that cannot be
 * changed).
 */
class ValueTable extends JScrollPane {
	final RecordTreePanel owner;
	private final ButtonBar controls = new ButtonBar();

	ValueTable(RecordTreePanel owner, TableModel model, String name) {
		super(new JTable(model));
		this.owner = owner;
		setName(name);
	}

	ButtonBar getControls() {
		return controls;
	}
}

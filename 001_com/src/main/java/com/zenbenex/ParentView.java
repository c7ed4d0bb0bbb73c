package com.zenbenex;

import java.awt.Window;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * The dialog of a values page ({@link OptionsPanel5}): its values in a table whose value cells can be edited
 * (EditableTableModel); each edit goes to the page at once (TableSyncListener). It keeps the page's rows as they were
 * when it opened: its second button puts them back (WindowCloseHandler2).
 */
class ParentView {

	/** The dialog's message and buttons' texts, the border; hidden. */
	private static final String[] strings = { "", "", "", "" };

	final OptionsPanel5 panel;
	private final DefaultTableModel tableModel;
	private List changes;

	ParentView(OptionsPanel5 panel) {
		this.panel = panel;
		changes = OptionsPanel5.rowsOf(panel);
		tableModel = new EditableTableModel(this, new Object[0][], OptionsPanel5.columnNames().toArray());
		tableModel.setDataVector(OptionsPanel5.rowsOf(panel), OptionsPanel5.columnNames());
		tableModel.addTableModelListener(new TableSyncListener(this));
	}

	/** Shows the dialog over the window, until it closes. */
	void show(Window owner) {
		MessageDialog dialog = DialogFactory.createDialog(owner, null, strings[0], null, -1,
				ComponentFactory.createScrollPane(new JTable(tableModel)),
				new Object[][] { { strings[1], null }, { strings[2], null } }, strings[3]);
		dialog.addWindowListener(new WindowCloseHandler2(this, dialog));
		dialog.setVisible(true);
	}

	static DefaultTableModel tableModelOf(ParentView view) {
		return view.tableModel;
	}

	static List getChanges(ParentView view) {
		return view.changes;
	}

	static void setChanges(ParentView view, List changes) {
		view.changes = changes;
	}
}

package com.zenbenex;

import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import app.core.ButtonBarBase;
import app.core.ButtonLayout;
import app.core.CellConstraint;

/**
 * A settings page of four values in a table, each row with its icon (OptionIconCellRenderer) and its value; the
 * settings keep the values a line each. Its button opens the values in a dialog (ParentView) whose edits go to the
 * page at once; the dialog's second button puts back the values that the page had when it opened. Each change of the
 * values applies the page. The listeners' files call it OptionsPanel.
 */
class OptionsPanel5 extends AbstractEditorPanel {

	/** The title, the columns' names, the layout's columns and rows, the border, the button's text; hidden. */
	private static final String[] strings = { "", "", "", "", "", "", "" };

	private final DefaultTableModel model;
	private final JTable table;

	OptionsPanel5(MainFrame owner) {
		super(owner);
		String[] kept = lines(settings.get(ConstantTable.VALUES, ""));
		Object[][] rows = new Object[4][];
		for (int row = 0; row < rows.length; row++) {
			rows[row] = new Object[] { strings[1], row < kept.length ? kept[row] : "" };
		}
		model = new DefaultTableModel(rows, columnNames().toArray()) {

			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		// the table, which takes its columns afresh when the rows are put in afresh, hears of a change first
		model.addTableModelListener(new TableChangeForwarder(this));
		model.addTableModelListener(new TableChangeListener2(this));
		table = new JTable(model);
		refresh();
		JButton editButton = new JButton(strings[6]);
		editButton.addActionListener(event -> new ParentView(this).show(SwingUtilities.getWindowAncestor(this)));
		CellConstraint cell = new CellConstraint();
		ButtonBarBase builder = GraphicsUtil.createBuilder(this, new ButtonLayout(strings[3], strings[4]), strings[5]);
		builder.add(header, cell.at(1, 1, 3, 1));
		builder.add(ComponentFactory.createScrollPane(table), cell.at(1, 3));
		builder.add(editButton, cell.at(3, 3));
	}

	@Override
	public String getTitle(boolean editMode) {
		return strings[0];
	}

	@Override
	public void save() {
		settings.put(ConstantTable.VALUES, toLines(model, 1));
	}

	/** The rows were put in afresh: the icons' column gets its renderer again. */
	void refresh() {
		table.getColumnModel().getColumn(0).setCellRenderer(new OptionIconCellRenderer(this));
	}

	/** The values changed: applies the page. */
	void tableUpdated() {
		apply();
	}

	/** The names of the table's columns. */
	static Vector columnNames() {
		Vector names = new Vector();
		names.add(strings[1]);
		names.add(strings[2]);
		return names;
	}

	/** The page's rows, each a copy. */
	static Vector rowsOf(OptionsPanel5 page) {
		Vector rows = new Vector();
		for (Object row : page.model.getDataVector()) {
			rows.add(new Vector((Vector) row));
		}
		return rows;
	}

	/** Puts copies of the rows into the page's table. */
	static void applyData(OptionsPanel5 page, Vector rows) {
		Vector copies = new Vector();
		for (Object row : rows) {
			copies.add(new Vector((Vector) row));
		}
		page.model.setDataVector(copies, columnNames());
	}

	/** Puts back the rows that the page had (rowsOf). */
	static void apply(OptionsPanel5 page, List rows) {
		applyData(page, new Vector(rows));
	}
}

package com.zenbenex;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.table.DefaultTableModel;

import app.core.ButtonBarBase;
import app.core.ButtonLayout;
import app.core.CellConstraint;

/**
 * A settings page with a list of values that its check box turns on. The list (RowTableModel) takes a value that
 * starts with the page's prefix and that it does not hold yet; each change of the list applies the page (the values
 * go into the settings and the preview is formatted again).
 */
class RecordTable extends AbstractEditorPanel {

	/** The title, the check box's text, the layout's columns and rows, the border; hidden strings. */
	private static final String[] strings = { "", "", "", "", "" };

	private final JCheckBox toggle;
	private final DefaultTableModel model;
	private final RowTableModel table;

	RecordTable(MainFrame owner) {
		super(owner);
		toggle = ComponentFactory.createCheckBox(strings[1], settings.getBoolean(ConstantTable.SWITCH_OPTION, false),
				ConstantTable.SWITCH_OPTION.getKey());
		String[] items = lines(settings.get(ConstantTable.LIST_VALUES, ""));
		Object[][] rows = new Object[items.length][];
		for (int i = 0; i < items.length; i++) {
			rows[i] = new Object[] { items[i] };
		}
		model = new ReadOnlyTableModel(rows, " ");
		table = new RowTableModel(this, model, BaseTable.ADD_REMOVE | BaseTable.EDIT, strings[4]);
		model.addTableModelListener(new TableChangeListener4(this));
		toggle.addActionListener(new ToggleEnabler(this));
		table.setEnabled(toggle.isSelected());
		CellConstraint cell = new CellConstraint();
		ButtonBarBase builder = GraphicsUtil.createBuilder(this, new ButtonLayout(strings[2], strings[3]), strings[4]);
		builder.add(header, cell.at(1, 1, 3, 1));
		builder.add(toggle, cell.at(1, 3, 3, 1));
		builder.add(table, cell.at(1, 5));
		builder.add(table.getButtonBar().getPanel(), cell.at(3, 5));
	}

	@Override
	public String getTitle(boolean editMode) {
		return strings[0];
	}

	@Override
	public void save() {
		settings.put(ConstantTable.SWITCH_OPTION, toggle.isSelected());
		settings.put(ConstantTable.LIST_VALUES, toLines(model, 0));
	}

	/** The list changed: applies the page. */
	void refreshRows() {
		apply();
	}

	static JComponent getDependentControl(RecordTable page) {
		return page.table;
	}

	static AbstractButton getToggle(RecordTable page) {
		return page.toggle;
	}
}

/*
 * A table whose add dialog offers the owner's default groups that are not yet in this table.
 * createDialog first subtracts the values in column 0 from the owner's defaults. If nothing
 * remains, it returns a message dialog with a single OK label. Otherwise it builds a header-less,
 * multi-select list of the remaining groups, renders it with the owner's renderer, and wraps it in
 * a labelled panel. A button in that dialog is bound to a RowInsertTask that is given this table
 * and the group list. All captions come from a label array decoded when the class loads.
 */
package com.zenbenex;

import java.awt.Window;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import app.core.ButtonBarBase;
import app.core.ButtonLayout;
import app.core.CellConstraint;

class PickerDialog extends BaseTable {
	/**
	 * Captions indexed 0 to 8, filled once in the static block and used only by createDialog.
	 */
	private static final String[] texts;
	/**
	 * Supplies the default groups, the row conversion and the cell renderer for the pick list.
	 */
	final GroupEditorPanel owner;
	static {
		final String[] strings = new String[9];
		strings[0] = decode("");
		strings[1] = decode("");
		strings[2] = decode("");
		strings[3] = decode("");
		strings[4] = decode("");
		strings[5] = decode("");
		strings[6] = decode("");
		strings[7] = decode("");
		strings[8] = decode("");
		texts = strings;
	}
	// XOR-decodes an encoded string; strings of at most one char get their first char decoded before the length check
	private static String decode(final String encoded) {
		final char[] chars = encoded.toCharArray();
		int index = 0;
		boolean decodeNext = chars.length == 1;
		// Same five-key cycling XOR as elsewhere, with this class's own key set.
		while (decodeNext || index < chars.length) {
			int key;
			switch (index % 5) {
				case 0:
					key = 86;
					break;
				case 1:
					key = 14;
					break;
				case 2:
					key = 42;
					break;
				case 3:
					key = 34;
					break;
				default:
					key = 105;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
			index++;
			decodeNext = false;
		}
		return new String(chars).intern();
	}
	PickerDialog(final GroupEditorPanel owner, 
			final DefaultTableModel tableModel, 
			final int tableWith,
			final String editCaption) {
		super(tableModel, tableWith, editCaption);
		this.owner = owner;
	}
	/**
	 * Returns the owner's default groups minus every value in column 0 of this table. For example,
	 * defaults A, B, C with B already in the table give rows for A and C.
	 */
	private Object[][] availableRows() {
		final List groups = GroupEditorPanel.defaultItemsOf(owner);
		final DefaultTableModel tableModel = 
			(DefaultTableModel) super.getTable().getModel();
		final int rows = tableModel.getRowCount();
		// List.remove(Object) drops only the first equal element for each table row, so a group
		// listed twice among the defaults stays once per extra copy.
		for (int i = 0; i < rows; i++)
			groups.remove(tableModel.getValueAt(i, 0));
		return GroupEditorPanel.rowsOf(owner, groups);
	}
	protected @Override JDialog createDialog(final Window window, final String editCaption, 
			final String tableModel, final String tableWith, final String width) {
		final Object[][] rows = availableRows();
		// When every default group is already present, the user gets a message instead of an empty
		// pick list.
		if (rows.length == 0)  {
			final MessageDialog dialog = DialogFactory.createMessageDialog(window, texts[2], 
					texts[8], (Object[][]) null, width);
			dialog.setOkText(texts[4]);
			return dialog;
		}
		final BaseTable groupTable = new BaseTable(new ReadOnlyTableModel
			(rows, " "), 0, null);
		groupTable.getTable().setTableHeader(null);
		groupTable.getTable().getSelectionModel()
			.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		groupTable.getTable().setDefaultRenderer(Object.class, GroupEditorPanel.rendererOf(owner));
		final ButtonLayout layout = new ButtonLayout(texts[0], texts[3]);
		final CellConstraint cellConstraint = new CellConstraint();
		final ButtonBarBase panel = GraphicsUtil.createBuilder(ComponentFactory.createPanel(false), layout, width);
		// The first position is cloned before the same constraint object is reused for the table's
		// position at 1,3.
		panel.addLabeled(texts[7], (CellConstraint) cellConstraint.at(1, 1).clone(), 
			groupTable, cellConstraint.at(1, 3));
		final RowInsertTask addButtonAction = new RowInsertTask(this, texts[1], true, groupTable);
		final Object[][] buttons = new Object[][] { { texts[5], addButtonAction } };
		// The edit caption and the two string arguments are passed through unchanged to
		// DialogFactory.
		return DialogFactory.createDialog(window, texts[6], editCaption, tableModel, 280, panel.getPanel(), 
				buttons, width);
	}
}

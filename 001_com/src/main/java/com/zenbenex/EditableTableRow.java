/*
 * Table row that supplies its own actions: editing opens an OpenRowDialogTask and the primary
 * action is a MessageDialogTask, each built around this row.
 */
package com.zenbenex;

import javax.swing.Action;
import javax.swing.table.DefaultTableModel;

class EditableTableRow extends BaseTable {
	final Owner x;

	EditableTableRow(Owner owner, DefaultTableModel model, int row,
			String columnName) {
		super(model, row, columnName);
		this.x = owner;
	}

	@Override
	protected Action createEditAction() {
		return new OpenRowDialogTask(this);
	}

	@Override
	protected Action createPrimaryAction() {
		return new MessageDialogTask(this);
	}
}

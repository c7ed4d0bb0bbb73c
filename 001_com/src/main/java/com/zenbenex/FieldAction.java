package com.zenbenex;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Widens a pattern field by a number of characters (PatternSettingsPanel binds it under a hidden name, which no key
 * stroke names).
 */
class FieldAction extends AbstractAction {
	private final DropDelegateHost field;
	private final int columns;

	FieldAction(DropDelegateHost field, int columns) {
		this.field = field;
		this.columns = columns;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		field.setFieldWidth(field.getColumns() + columns);
		field.revalidate();
	}
}

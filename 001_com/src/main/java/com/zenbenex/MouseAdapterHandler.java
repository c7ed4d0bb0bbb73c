package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double click on an entry of the entries page ({@link SettingsPanel4}) opens its dialog, as the edit button does.
 */
class MouseAdapterHandler extends MouseAdapter {

	final RowEditorTable table;
	final SettingsPanel4 owner;

	MouseAdapterHandler(RowEditorTable table, SettingsPanel4 owner) {
		this.table = table;
		this.owner = owner;
	}

	@Override
	public void mouseClicked(MouseEvent event) {
		if (event.getClickCount() == 2 && table.getTable().isEnabled() && table.getTable().getSelectedRow() > -1) {
			new EditAction(table).actionPerformed(new ActionEvent(event.getSource(), ActionEvent.ACTION_PERFORMED,
					null, event.getModifiers()));
		}
	}
}

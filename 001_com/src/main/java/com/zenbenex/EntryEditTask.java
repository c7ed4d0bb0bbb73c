/*
 * Checks the name typed in nameField and writes it, with the integer parsed from valueBox's
 * selected item, into dialogTable's table. A non-null originalValue means the selected row is
 * being edited; otherwise a row is appended. BuildFlags.mode sets how strict the checks are,
 * rejected input shows a message and leaves the window open, and success disposes it.
 */
package com.zenbenex;

import java.awt.Window;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

class EntryEditTask extends BackgroundWindowAction {

	final RowEditorTable dialogTable;

	final String originalValue;

	final JTextField nameField;

	final JComboBox valueBox;

	EntryEditTask( final RowEditorTable dialogTable, final String name, final boolean compactAppearance, final String originalValue,
					final JTextField nameField, final JComboBox valueBox
	)
	{
		super( name, compactAppearance );
		this.dialogTable = dialogTable;
		this.originalValue = originalValue;
		this.nameField = nameField;
		this.valueBox = valueBox;
	}

	@Override
	protected Object doInBackground( final Window window ) throws Exception {
		final boolean editing = this.originalValue != null;
		final String name = this.nameField.getText().trim();
		boolean match = RowEditorTable.checkValid( this.dialogTable, name );
		// Only in mode 0 does a failed checkValid stop the task; there match is then recomputed as
		// whether column 0 already holds the name.
		if ( BuildFlags.mode == 0 ) {
			if ( ! match ) {
				( ( MessageDialog ) window ).showInfo( strings[ 0 ] ); return null;
			}
			match = this.dialogTable.containsValue( name, this.dialogTable.getTable().getModel(), 0 );
		}
		// a name already in the table is only accepted for the entry being edited
		if ( match && ( ! editing || BuildFlags.mode == 0 && ! name.equals( this.originalValue ) ) ) {
			( ( MessageDialog ) window ).showInfo( strings[ 1 ] ); return null;
		}
		// The selected item's text must be a decimal int, since Integer.valueOf throws
		// NumberFormatException otherwise.
		final String value = this.valueBox.getSelectedItem().toString();
		if ( editing ) {
			final TableModel model = this.dialogTable.getTable().getModel();
			model.setValueAt( name, this.dialogTable.getTable().getSelectedRow(), 0 );
			model.setValueAt( Integer.valueOf( value ), this.dialogTable.getTable().getSelectedRow(), 1 );
		}
		// When editing outside mode 0 both branches run, so the selected row is updated and a row
		// is also added.
		if ( ! editing || BuildFlags.mode != 0 ) {
			this.dialogTable.addRow
			( new Object[] { name,
					Integer.valueOf( value )
			} );
		}
		window.dispose();
		return null;
	}

	private final static String strings
	[] = { "", "" };
}

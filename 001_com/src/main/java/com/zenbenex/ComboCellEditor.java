/*
 * Table cell editor that edits through a combo box of the given strings, built by
 * ComponentFactory.
 */
package com.zenbenex;

import javax.swing.DefaultCellEditor;

final class ComboCellEditor extends DefaultCellEditor {
	private ComboCellEditor(String[] items) {
        super(ComponentFactory.createComboBox(items, null, null));
    }

	/* synthetic */ ComboCellEditor(String[] strings, ChooserTask task) {
        // The ChooserTask argument is ignored.
        this(strings);
    }

}

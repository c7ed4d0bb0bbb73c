package com.zenbenex;

import javax.swing.DefaultCellEditor;

final class ComboCellEditor extends DefaultCellEditor {
	private ComboCellEditor(String[] items) {
        super(ComponentFactory.createComboBox(items, null, null));
    }

	/* synthetic */ ComboCellEditor(String[] strings, ChooserTask task) {
        this(strings);
    }

  //--------------------------------------------------------------------------
  // Constructors
  //--------------------------------------------------------------------------

  private ComboCellEditor(final Object[] array)
  {
    super(ComponentFactory.createComboBox(array, null, null));
  } // end of <ComboCellEditor>

  ComboCellEditor(final Object[] array, final ComboCellEditorTag tag)
  {
    this(array);
  } // end of <ComboCellEditor>
}

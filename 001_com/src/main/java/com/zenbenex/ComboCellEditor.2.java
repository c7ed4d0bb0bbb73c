package com.zenbenex;

import javax.swing.DefaultCellEditor;

class ComboCellEditor extends DefaultCellEditor
{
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

} // end of class

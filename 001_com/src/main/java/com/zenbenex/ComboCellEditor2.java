/*
 * Table cell editor that edits through a combo box built from the given DisplayOption items.
 */
package com.zenbenex;

import javax.swing.DefaultCellEditor;

class ComboCellEditor2 extends DefaultCellEditor
{
  public ComboCellEditor2(DisplayOption[] items)
  {
    super(ComponentFactory.createComboBox(items, null, null));
  }
}

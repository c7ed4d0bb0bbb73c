/*
 * Table model built from fixed rows and column names that keeps its TableOwner and reports every
 * cell as not editable.
 */
package com.zenbenex;

import javax.swing.table.DefaultTableModel;

class ReadOnlyTableModel3
  extends DefaultTableModel
{

  final TableOwner owner;

  ReadOnlyTableModel3(TableOwner owner2, Object[][] dataVector, Object[] columnIdentifiers) {
    super (dataVector, columnIdentifiers);
    this.owner = owner2;
  }

  @Override
  public boolean isCellEditable(int row, int column) {
    return false;
  }


}

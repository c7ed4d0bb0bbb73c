package com.zenbenex;

import javax.swing.table.DefaultTableModel;

/**
 * Provides the implementation of the model that determines the types
 * of edit controls to use in the table.
 */
class ColumnTypedTableModel extends DefaultTableModel
{
  /** Creates an instance with the given initial data. */
  public ColumnTypedTableModel(Object[][] data, String[] columnNames)
  {
    super(data, columnNames);
  }


  @Override
  public Class getColumnClass(int column)
  {
    Object o = getValueAt(0, column);
    if (ModelState.level == 0 && o == null)
    {
      return column >= 1 ? Boolean.class : String.class;
    }
    return o.getClass();
  }

  @Override
  public boolean isCellEditable(int row, int column)
  {
    if (ModelState.level != 0)
    {
      return (column & 1) != 0;
    }
    return column != 0 ? getValueAt(row, column) != null : true;
  }
}

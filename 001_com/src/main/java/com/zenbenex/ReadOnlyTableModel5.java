/*
 * Read-only table model: column 0 reports String, every other column reports LabeledItem2, and no
 * cell is ever editable.
 */
package com.zenbenex;

import javax.swing.table.DefaultTableModel;

class ReadOnlyTableModel5 extends DefaultTableModel
{
    public ReadOnlyTableModel5(Object[][] data, Object[] columnName)
    {
        super(data, columnName);
    }

    @Override
	public Class<?> getColumnClass(int columnIndex)
	{
		return columnIndex == 0 ? String.class : LabeledItem2.class;
	}
    
    @Override
	public boolean isCellEditable(int row, int column)
    {
    	return false;
    }
}

/*
 * Presents a list as a read-only table with one column: the row count is the list size, and each
 * cell holds the list element for its row.
 */
package com.zenbenex;

import java.util.List;

import javax.swing.table.AbstractTableModel;

class ListTableModel extends AbstractTableModel {
  final List 		rows;
  final TableOwner owner;

  ListTableModel(TableOwner owner, List rows) {
    this.owner = owner;
    this.rows = rows;
  }

  public int getColumnCount() { return 1; }

  public int getRowCount() { return rows.size(); }

  public Object getValueAt(int row, int column) { return rows.get(row); }

  public boolean isCellEditable(int row, int column) { return false; }
}

/*
 * Tree model that also supplies table columns: their class, count and names, plus per-node cell
 * values and editability.
 */
package com.zenbenex;

import javax.swing.tree.TreeModel;

public interface TreeTableDataModel extends TreeModel {
    Class getColumnClass(int column);

    int getColumnCount();

    String getColumnName(int column);

    Object getValueAt(Object node, int column);

    boolean isCellEditable(Object node, int column);

    void setValueAt(Object value, Object node, int column);
}

/*
 * Toggles each selected row of the tree that renders the table's first cell through
 * TableController.toggleRowFor, and does nothing while the table is disabled.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTable;
import javax.swing.JTree;

class ExpandSelectedRowsAction extends AbstractAction
{
    final TableController owner;
    final JTable table;

    ExpandSelectedRowsAction(TableController parent, JTable table)
    {
        this.owner = parent;
        this.table = table;
    }

    @Override
    public void actionPerformed(ActionEvent ev) 
    {
        if (!table.isEnabled())
        {
            return;
        }

        // The renderer at cell 0,0 is cast to JTree, so this relies on that cell being rendered by
        // a tree.
        JTree tree = (JTree) table.getCellRenderer(0, 0);
        int [] selectedRows = tree.getSelectionRows();
        if (selectedRows == null)
            return;

        for (int i = 0; i < selectedRows.length; ++i)
        {
            TableController.toggleRowFor(owner, tree, selectedRows[i]);
        }
    }
}

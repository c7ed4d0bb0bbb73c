/*
 * Forwards settled selection changes of one JTable to its owning BaseTable as the table's row
 * count and the selected row index.
 */
package com.zenbenex;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class TableSelectionListener implements ListSelectionListener {

    final BaseTable owner;
    final JTable listToUpdate;

    TableSelectionListener(BaseTable owner, JTable list) {
        this.owner = owner;
        listToUpdate = list;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Events fired while a selection is still being adjusted are skipped, so the owner is
        // called once the change settles.
        if (!e.getValueIsAdjusting()) {
            // JTable.getSelectedRow returns -1 when no row is selected, so onSelectionChanged has
            // to accept -1.
            owner.onSelectionChanged(listToUpdate.getRowCount(),
                    listToUpdate.getSelectedRow());
        }
    }
}

/*
 * Keeps a table's dependent control enabled exactly when the table's toggle is selected, checking
 * the toggle again on every action event.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleEnabler implements ActionListener {
    final RecordTable table;

    ToggleEnabler(RecordTable recordTable) {
        this.table = recordTable;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        RecordTable.getDependentControl(this.table).setEnabled(RecordTable.getToggle(this.table).isSelected());
    }
}

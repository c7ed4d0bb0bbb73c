/*
 * Table model listener that, on any change, copies the owner's whole table data vector into its
 * options panel and then refreshes that panel.
 */
package com.zenbenex;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableSyncListener implements TableModelListener {
    final ParentView owner;

    TableSyncListener(ParentView owner) {
        this.owner = owner;
    }

    @Override
    public void tableChanged(TableModelEvent event) {
        // The full data vector is passed on every event, whatever rows the event names, so the
        // panel always receives the complete table.
        OptionsPanel5.applyData(this.owner.panel, ParentView.tableModelOf(this.owner).getDataVector());
        this.owner.panel.refresh();
    }
}

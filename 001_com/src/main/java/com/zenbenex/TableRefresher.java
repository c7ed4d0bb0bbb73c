package com.zenbenex;

/**
 * Fires a data change on the table model.
 */
class TableRefresher implements Runnable {

    final TreeTableModel model;

    TableRefresher(TreeTableModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        model.fireTableDataChanged();
    }

}

/*
 * Joins the first-column value of every table row into one newline-separated string and passes it
 * to TableOwner.applyText. It then pauses 55 ms. Afterwards onResult disposes the window. For
 * example, rows "a" and "b" give "a\nb" with no trailing newline, an empty table gives "", and a
 * null cell appends "null".
 */
package com.zenbenex;

import java.awt.Window;

import javax.swing.table.DefaultTableModel;

class TableExportTask2 extends BackgroundWindowAction {
    final DefaultTableModel tableModel;
    final TableOwner owner;
    
    TableExportTask2(final TableOwner owner, final boolean displayDialog, final DefaultTableModel tableModel) {
        super(displayDialog);
        this.owner = owner;
        this.tableModel = tableModel;
    }
    
    @Override
    protected Object doInBackground(final Window window) throws Exception {
        final int flag = BuildFlags.enabled;
        final StringBuffer sb = new StringBuffer();
        String s = "";
        for (int i = 0; i < this.tableModel.getRowCount(); ++i) {
            sb.append(s);
            sb.append(this.tableModel.getValueAt(i, 0));
            // The separator becomes a newline only after the first row, so lines are joined
            // without a leading break.
            s = "\n";
            if (flag != 0) {
                return null;
            }
        }
        TableOwner.applyText(this.owner, sb.toString());
        Thread.sleep(55L);
        return null;
    }
    
    @Override
    protected void onResult(final Object o, final Window window) {
        window.dispose();
    }
}

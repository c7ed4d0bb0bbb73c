/*
 * Table that turns backslashes into forward slashes in each row's first column before the base
 * class normalizes the row.
 */
package com.zenbenex;

import javax.swing.table.DefaultTableModel;

class SlashNormalizingRowModel extends BaseTable
{
    final TableOwner owner;

    SlashNormalizingRowModel(TableOwner owner, DefaultTableModel model, int maxRows, String attributeKey)
    {
        super(model, maxRows, attributeKey);
        this.owner = owner;
    }

    @Override
    protected void normalizeRow(Object[] row)
    {
        // Column 0 must hold a String, or the cast or call throws. For example, a\b becomes a/b
        // before super sees the row.
        row[0] = ((String) row[0]).replace('\\', '/');
        super.normalizeRow(row);
    }
}

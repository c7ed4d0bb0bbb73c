package com.zenbenex;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.table.DefaultTableModel;

/**
 * Table that enables its check box and button according to the selected row.
 *
 */
class EditableRowModel extends BaseTable {

    EditableRowModel(TableOwner tableOwner, DefaultTableModel defaulttablemodel, int i, String s, boolean flag, JCheckBox jcheckbox, JButton jbutton)
    {
        super(defaulttablemodel, i, s);
        owner = tableOwner;
        enabledFlag = flag;
        checkBox = jcheckbox;
        button = jbutton;
    }

    private boolean isFlagSet(Object obj)
    {
        int j = BuildFlags.flowMode;
        ColumnKey key = (ColumnKey) (obj);
        int i = key.intValue();
        boolean flag;
        if (j != 0)
        {
            flag = (i & 1) != 0;
        } else
        if (i == 4 || key.intValue() == 1 || key.intValue() == 256)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        return flag;
    }

    @Override
    protected void onSelectionChanged(int i, int i1)
    {
        int k = BuildFlags.flowMode;
        super.onSelectionChanged(i, i1);
        Object obj = this;
        if (k == 0)
        {
            if (!enabledFlag)
            {
                return;
            }
            obj = getTable().getValueAt(0, 1);
        }
        checkBox.setEnabled((k == 0 && obj == PatternFlag.ONE) || obj == CheckFlag.ACTIVE);
        int i2 = i1;
        if (k == 0)
        {
            if (i1 <= -1)
            {
                button.setEnabled(false);
                return;
            }
            i2 = getTable().isCellEditable(i1, 1) ? 1 : 0;
        }
        if (i2 != 0 && k == 0 && isFlagSet(getTable().getValueAt(i1, 1)))
        {
            button.setEnabled(i1 > -1);
            return;
        }
        button.setEnabled(false);
    }

    @Override
    public void setEnabled(boolean flag)
    {
        super.setEnabled(flag);
        boolean flag1 = enabledFlag;
        if (BuildFlags.flowMode == 0)
        {
            if (!flag1)
            {
                return;
            }
            flag1 = flag;
        }
        if (!flag1)
        {
            button.setEnabled(false);
        }
    }

    /** Lets the cells of the rows of the two keys (the second may be null) in the column be edited. */
    void enable(StringEnum first, StringEnum second, int column)
    {
        disabledCells.remove(Arrays.asList(first, column));
        disabledCells.remove(Arrays.asList(second, column));
    }

    /** Keeps the cells of the rows of the two keys (the second may be null) in the column from being edited. */
    void disable(StringEnum first, StringEnum second, int column)
    {
        disabledCells.add(Arrays.asList(first, column));
        disabledCells.add(Arrays.asList(second, column));
    }

    /** Whether the cell of the row of the key in the column may be edited: the owner's model asks. */
    boolean isCellEnabled(Object key, int column)
    {
        return !disabledCells.contains(Arrays.asList(key, column));
    }

    private final Set disabledCells = new HashSet();
    final boolean enabledFlag;
    final JCheckBox checkBox;
    final JButton button;
    final TableOwner owner;
}

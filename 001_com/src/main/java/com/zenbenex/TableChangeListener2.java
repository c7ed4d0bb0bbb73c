package com.zenbenex;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableChangeListener2 implements TableModelListener
{
    final OptionsPanel owner;

    TableChangeListener2(OptionsPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public void tableChanged(TableModelEvent p1)
    {
        owner.tableUpdated();
    }
}

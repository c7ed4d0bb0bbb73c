/*
 * Forwards every table model change to the OptionsPanel5 owner's tableUpdated, ignoring the event
 * details.
 */
package com.zenbenex;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableChangeListener2 implements TableModelListener
{
    final OptionsPanel5 owner;

    TableChangeListener2(OptionsPanel5 owner)
    {
        this.owner = owner;
    }

    @Override
    public void tableChanged(TableModelEvent p1)
    {
        owner.tableUpdated();
    }
}

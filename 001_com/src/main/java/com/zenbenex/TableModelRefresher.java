/*
 * Calls the owner's refresh on every table model change, whatever the event's rows, columns or
 * type.
 */
package com.zenbenex;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableModelRefresher implements TableModelListener
{
    final TableModelHandler owner;

    TableModelRefresher(TableModelHandler parent)
    {
        this.owner = parent;
    }

    @Override
    public void tableChanged(TableModelEvent ev) 
    {
        owner.refresh();
        return;
    }
}

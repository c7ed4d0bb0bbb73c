/*
 * Listener that answers every table model change, whatever its rows or type, by asking the
 * RecordTable to refresh its rows.
 */
package com.zenbenex;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableChangeListener4 implements TableModelListener {
	TableChangeListener4(RecordTable mdl)
	{
		this.model = mdl;
	}
	
	@Override
	public void tableChanged(final TableModelEvent evt) {
		model.refreshRows();
	}
	
	final RecordTable model;
}

/*
 * Ties a table's mouse listener and controller binding to the table's place in the component
 * hierarchy. Both are attached when the table gains an ancestor and detached when it loses one.
 */
package com.zenbenex;

import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class TableAncestorListener implements AncestorListener {
	final TableController owner;
	final JTable table;
	final MouseListener listener;
	
	TableAncestorListener(TableController owner, JTable table, MouseListener listener) {
		this.owner = owner;
		this.table = table;
		this.listener = listener;
	}

	@Override
	public void ancestorAdded(AncestorEvent ev) {
		// Paired with the removal in ancestorRemoved, so the listener is attached only while the
		// table sits in a hierarchy.
		table.addMouseListener(listener);
		TableController.bindTableFor(owner, table);
	}

	@Override
	public void ancestorMoved(AncestorEvent ev) {}

	@Override
	public void ancestorRemoved(AncestorEvent ev) {
		table.removeMouseListener(listener);
		TableController.unbindFor(owner, (JComponent) table);
	}
}

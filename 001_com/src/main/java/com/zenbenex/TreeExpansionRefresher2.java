/*
 * Tree expansion listener that fires a full data-changed event on the tree table model after every
 * expand and every collapse, so the table redraws all of its rows.
 */
package com.zenbenex;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;

class TreeExpansionRefresher2 implements TreeExpansionListener {
	TreeExpansionRefresher2(TreeTableModel routeTableModel) {
		this.model = routeTableModel;
	}

	@Override
	public void treeExpanded(final TreeExpansionEvent evt) {
		model.fireTableDataChanged();
	}

	@Override
	public void treeCollapsed(final TreeExpansionEvent evt) {
		model.fireTableDataChanged();
	}

	final TreeTableModel model;
}
